package ua.com.wl.ui

/** What a screen shows in the host's toolbar: navigation icon, title, menu. */
class ToolbarContent {
    var navigationIconRes: (() -> Int)? = null
    var titleText: (() -> CharSequence?)? = null
    var onInflateMenu: (() -> Int)? = null

    fun navigationIcon(block: () -> Int) {
        navigationIconRes = block
    }

    fun title(block: () -> CharSequence?) {
        titleText = block
    }
}
