package ua.com.wl.ui

import android.view.MenuItem

/** What a screen shows in the toolbar: back icon, menu, title and the menu's click handler. */
class ToolbarContent {
    var icon: (() -> Int)? = null
    var menu: (() -> Int)? = null
    var title: (() -> CharSequence?)? = null
    var onMenuItemClick: ((MenuItem) -> Boolean)? = null

    /** The menu, under the name the shop selector gives it. */
    var menuRes: (() -> Int)? by this::menu
}
