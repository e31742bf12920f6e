/*
 * Works the same way for offers, and nothing is collected when the view model or its stream is
 * null.
 */
package ua.com.wl.presentation.screens.home

import app.picker.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.observeOffers() {
    viewModel?.offers?.collectLatest {
        withContext(AppDispatchers.main.immediate) {
            offersAdapter.submitData(it)
        }
    }
}
