package ua.com.wl.ui

import android.view.MenuItem
import android.view.View

/** What a screen shows in the toolbar: logo or back icon, menu, title and the menu's click handler. */
class ToolbarContent {
    var logo: (() -> Int)? = null
    var icon: (() -> Int)? = null
    var menu: (() -> Int)? = null
    var title: (() -> CharSequence?)? = null
    var onMenuItemClick: ((MenuItem) -> Boolean)? = null
    var navigationClickListener: View.OnClickListener? = null

    /** The back icon, under the name the feedback screen gives it. */
    var leftBtn: (() -> Int)?
        get() = icon
        set(value) {
            icon = value
        }

    /** The back icon, under the name the promotion screen gives it. */
    var navigationIcon: (() -> Int)?
        get() = icon
        set(value) {
            icon = value
        }

    var menuItemClickListener: ((MenuItem) -> Boolean)?
        get() = onMenuItemClick
        set(value) {
            onMenuItemClick = value
        }

    /** The menu, under the names the shop selector and the search give it. */
    var menuRes: (() -> Int)?
        get() = menu
        set(value) {
            menu = value
        }

    var onInflateMenu: (() -> Int)?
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

    fun navigationIcon(block: () -> Int) {
        icon = block
    }

    fun title(block: () -> CharSequence?) {
        title = block
    }
}
