/*
 * Toggles the stub view from the view model's load state, showing it only while loading and when
 * shop cashback isn't enabled.
 */
package ua.com.wl.presentation.screens.home

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.client.core.ui.offers.LoadState

internal suspend fun HomeFragment.setStubVisibility() {
    // A null shop or cashback counts as not enabled, which lets the stub show.
    val shop = viewModel?.loadShop()
    viewModel?.run {
        state.asLiveData(viewModelScope.coroutineContext).observe(this@setStubVisibility) {
            // Any state other than an active Loading hides the stub.
            val isLoading = it is LoadState.Loading && it.isLoading
            when (shop?.cashback?.enabled) {
                true -> binding?.stubBinding?.stubRoot?.visibility = View.GONE
                else -> binding?.stubBinding?.stubRoot?.visibility = when (isLoading) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }
}
