package ua.com.wl.presentation.screens.home

import android.os.Bundle

import io.uployal.dulindelivery.R

import lib.ui.common.util.ext.findNavControllerOrNull

internal class PromotionsNavigation(private val fragment: HomeFragment) {

    fun navigate() {
        // Skipped if findNavControllerOrNull returns null; promotions gets an empty Bundle.
        fragment.findNavControllerOrNull(R.id.homeFragment)?.navigate(R.id.promotions, Bundle())
    }
}
