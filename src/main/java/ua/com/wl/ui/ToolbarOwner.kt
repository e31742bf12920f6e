package ua.com.wl.ui

/** A screen that tells the host activity what its toolbar shows. */
interface ToolbarOwner {
    fun getToolbarContent(): ToolbarContent
}
