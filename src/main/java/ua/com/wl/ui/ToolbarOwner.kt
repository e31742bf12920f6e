package ua.com.wl.ui

/** A screen that fills the host's top bar. */
interface ToolbarOwner {
    fun getToolbarContent(): ToolbarContent
}

/** What a screen puts on the host's top bar. */
class ToolbarContent(val logo: (() -> Int)? = null, val menu: (() -> Int)? = null)
