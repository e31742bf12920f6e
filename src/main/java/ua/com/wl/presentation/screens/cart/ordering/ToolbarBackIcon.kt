/*
 * Returns the back-navigation drawable resource id on every call.
 */
package ua.com.wl.presentation.screens.cart.ordering

import io.uployal.dulindelivery.R

object ToolbarBackIcon : Function0<Int> {

    override fun invoke(): Int {
        return R.drawable.ic_nav_back
    }
}
