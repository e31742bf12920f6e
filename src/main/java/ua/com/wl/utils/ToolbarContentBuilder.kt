package ua.com.wl.utils

import ua.com.wl.ui.ToolbarContent

/** Builds a screen's toolbar: `leftBtn` is the navigation icon. */
class ToolbarContentBuilder {
    var leftBtn: (() -> Int)? = null
    var title: (() -> String?)? = null
}

fun toolbarContent(block: ToolbarContentBuilder.() -> Unit): ToolbarContent {
    val builder = ToolbarContentBuilder().apply(block)
    return ToolbarContent().apply {
        navigationIcon = builder.leftBtn?.invoke()
        title = builder.title?.invoke()
    }
}
