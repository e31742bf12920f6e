package ua.com.wl.utils

import ua.com.wl.ui.ToolbarContent

class ToolbarContentBuilder {
    var title: () -> CharSequence? = { null }
    var menuRes: (() -> Int)? = null
}

fun toolbarContent(block: ToolbarContentBuilder.() -> Unit): ToolbarContent = ToolbarContentBuilder().apply(block).let {
    ToolbarContent().apply {
        titleText = it.title
        onInflateMenu = it.menuRes
    }
}
