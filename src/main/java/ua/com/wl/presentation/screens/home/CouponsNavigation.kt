package ua.com.wl.presentation.screens.home

import android.os.Bundle

import io.uployal.dulindelivery.R

import lib.ui.common.util.ext.findNavControllerOrNull

internal class CouponsNavigation(private val fragment: HomeFragment) {

    fun navigate() {
        // Skipped when findNavControllerOrNull returns null; coupons receive an empty Bundle.
        fragment.findNavControllerOrNull(R.id.homeFragment)?.navigate(R.id.coupons, Bundle())
    }
}
