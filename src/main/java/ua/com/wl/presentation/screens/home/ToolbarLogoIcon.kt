/*
 * Provides the toolbar logo drawable resource id through a function object that returns an Int.
 */
package ua.com.wl.presentation.screens.home

import io.uployal.dulindelivery.R

object ToolbarLogoIcon : () -> Int {
    override fun invoke(): Int = R.drawable.ic_app_logo_toolbar
}
