package ua.com.wl.presentation.screens.home

import android.os.Bundle

import io.uployal.dulindelivery.R

import lib.ui.common.util.ext.findNavControllerOrNull

internal class ShopNavigation(private val fragment: HomeFragment) {

    fun navigate() {
        // Nothing happens when findNavControllerOrNull returns null; the news feed alone receives an
        // argument, source "shop".
        fragment.findNavControllerOrNull(R.id.homeFragment)?.navigate(
            R.id.newsFeed,
            Bundle().apply {
                putString("source", "shop")
            }
        )
    }
}
