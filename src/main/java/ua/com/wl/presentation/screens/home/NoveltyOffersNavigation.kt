package ua.com.wl.presentation.screens.home

import android.os.Bundle

import io.uployal.dulindelivery.R

import lib.ui.common.util.ext.findNavControllerOrNull

internal class NoveltyOffersNavigation(private val fragment: HomeFragment) {

    fun navigate() {
        // Does nothing if findNavControllerOrNull returns null; no arguments, only an empty Bundle.
        fragment.findNavControllerOrNull(R.id.homeFragment)?.navigate(R.id.noveltyOffers, Bundle())
    }
}
