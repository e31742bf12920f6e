package ua.com.wl.ui

import android.view.MenuItem
import android.view.View

/** What a screen's toolbar shows: navigation icon, logo, title and menu, with their click listeners. */
class ToolbarContent {
    var navigationIcon: Int? = null
    var logo: Int? = null
    var title: String? = null
    var menu: Int? = null
    var navigationClickListener: View.OnClickListener? = null
    var menuItemClickListener: ((MenuItem) -> Boolean)? = null

    fun navigationIcon(block: () -> Int) {
        navigationIcon = block()
    }

    fun logo(block: () -> Int) {
        logo = block()
    }

    fun title(block: () -> String?) {
        title = block()
    }

    fun menu(block: () -> Int) {
        menu = block()
    }
}
