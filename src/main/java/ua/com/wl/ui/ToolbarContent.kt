package ua.com.wl.ui

import android.view.MenuItem

/** What a screen shows in the host's toolbar. */
class ToolbarContent(
    val navigationIcon: (() -> Int)? = null,
    val menu: (() -> Int)? = null,
    val subtitle: (() -> String?)? = null,
    val onMenuItemClick: ((MenuItem) -> Boolean)? = null
) {
    class Builder {
        var navigationIcon: (() -> Int)? = null
        var menu: (() -> Int)? = null
        var subtitle: (() -> String?)? = null
        var onMenuItemClick: ((MenuItem) -> Boolean)? = null

        fun build() = ToolbarContent(navigationIcon, menu, subtitle, onMenuItemClick)
    }
}
