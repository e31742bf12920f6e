package core.app.main.ui

/** A screen that tells the host whether to show its toolbar. */
interface ToolbarHost {
    fun isToolbarEnabled(): Boolean = true

    fun isToolbarVisible(): Boolean = isToolbarEnabled()

    /** Whether the screen offers the cart. */
    val isCartEnabled: Boolean get() = false
}
