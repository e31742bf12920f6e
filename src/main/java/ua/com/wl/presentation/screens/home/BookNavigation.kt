package ua.com.wl.presentation.screens.home

import android.os.Bundle

import io.uployal.dulindelivery.R

import lib.ui.common.util.ext.findNavControllerOrNull as navigateIfFound

internal class BookNavigation(private val fragment: HomeFragment) {

    fun navigate() {
        // No navigation if navigateIfFound returns null; an empty Bundle is passed.
        fragment.navigateIfFound(R.id.homeFragment)?.navigate(R.id.book, Bundle())
    }
}
