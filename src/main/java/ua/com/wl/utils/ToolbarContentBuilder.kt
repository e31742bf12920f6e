package ua.com.wl.utils

import ua.com.wl.ui.ToolbarContent

class ToolbarContentBuilder {
    private var logo: (() -> Int)? = null
    private var menu: (() -> Int)? = null

    fun logo(res: () -> Int) {
        logo = res
    }

    fun menu(res: () -> Int) {
        menu = res
    }

    fun build() = ToolbarContent(logo, menu)
}

fun toolbarContent(block: ToolbarContentBuilder.() -> Unit): ToolbarContent = ToolbarContentBuilder().apply(block).build()
