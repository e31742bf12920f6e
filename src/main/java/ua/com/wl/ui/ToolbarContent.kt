package ua.com.wl.ui

import android.view.MenuItem

/** What a screen shows in the toolbar: logo or back icon, menu, title and the menu's click handler. */
class ToolbarContent {
    var logo: (() -> Int)? = null
    var icon: (() -> Int)? = null
    var menu: (() -> Int)? = null
    var title: (() -> CharSequence?)? = null
    var onMenuItemClick: ((MenuItem) -> Boolean)? = null

    /** The menu, under the name the shop selector gives it. */
    var menuRes: (() -> Int)?
        get() = menu
        set(value) {
            menu = value
        }

    fun logo(res: () -> Int) {
        logo = res
    }

    fun menu(res: () -> Int) {
        menu = res
    }
}
