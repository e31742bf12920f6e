package ua.com.wl.presentation.screens.home

import android.os.Bundle

import io.uployal.dulindelivery.R

import lib.ui.common.util.ext.findNavControllerOrNull as navigateIfFound

internal class CouponsNavigation(private val fragment: HomeFragment) {

    fun navigate() {
        // Skipped when navigateIfFound returns null; coupons receive an empty Bundle.
        fragment.navigateIfFound(R.id.homeFragment)?.navigate(R.id.coupons, Bundle())
    }
}
