/*
 * Returns the clear menu's resource id on every call.
 */
package ua.com.wl.presentation.screens.cart.ordering

import io.uployal.dulindelivery.R

object ToolbarClearMenuIcon : Function0<Int> {

    override fun invoke(): Int {
        return R.menu.menu_clear
    }
}
