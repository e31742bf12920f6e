package ua.com.wl.ui

/** A screen that fills the host's toolbar. */
interface ToolbarOwner {
    fun getToolbarContent(): ToolbarContent
}
