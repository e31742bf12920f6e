package ua.com.wl.ui

/** A screen that tells the toolbar what to show. */
interface ToolbarOwner {
    fun getToolbarContent(): ToolbarContent
}
