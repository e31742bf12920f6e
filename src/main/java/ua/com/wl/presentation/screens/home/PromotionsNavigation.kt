package ua.com.wl.presentation.screens.home

import android.os.Bundle

import io.uployal.dulindelivery.R

import lib.ui.common.util.ext.findNavControllerOrNull as navigateIfFound

internal class PromotionsNavigation(private val fragment: HomeFragment) {

    fun navigate() {
        // Skipped if navigateIfFound returns null; promotions gets an empty Bundle.
        fragment.navigateIfFound(R.id.homeFragment)?.navigate(R.id.promotions, Bundle())
    }
}
