package app.core.common.ui

import androidx.annotation.IdRes

/** The host's bottom bar: screens switch its tab through it. */
interface NavigationListener {

    /** Selects the tab [itemId]; [reselect] opens it again when it is the selected one already. */
    fun selectMenuItem(@IdRes itemId: Int, reselect: Boolean)

    fun selectItem(@IdRes itemId: Int, reselect: Boolean) = selectMenuItem(itemId, reselect)
}
