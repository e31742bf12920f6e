/*
 * Opens the global shop-selection destination with an empty Bundle. Nothing happens when
 * findNavControllerOrNull returns null.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import lib.ui.common.util.ext.findNavControllerOrNull
import io.uployal.dulindelivery.R

class SelectShopNavigation(private val fragment: HomeFragment) {

    suspend operator fun invoke() {
        fragment.findNavControllerOrNull(R.id.homeFragment)?.let { controller ->
            controller.navigate(R.id.action_global_select_shop, Bundle())
        }
    }
}
