/*
 * Provides the main toolbar menu resource id through a function object that returns an Int.
 */
package ua.com.wl.presentation.screens.home

import io.uployal.dulindelivery.R

object ToolbarMenu : () -> Int {
    override fun invoke(): Int = R.menu.menu_main
}
