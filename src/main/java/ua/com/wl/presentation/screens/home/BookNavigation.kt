package ua.com.wl.presentation.screens.home

import android.os.Bundle

import io.uployal.dulindelivery.R

import lib.ui.common.util.ext.findNavControllerOrNull

internal class BookNavigation(private val fragment: HomeFragment) {

    fun navigate() {
        // No navigation if findNavControllerOrNull returns null; an empty Bundle is passed.
        fragment.findNavControllerOrNull(R.id.homeFragment)?.navigate(R.id.book, Bundle())
    }
}
