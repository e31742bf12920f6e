/*
 * Handles swipe-to-refresh by calling collectFlow on the fragment's shop state and five adapters,
 * each in its own coroutine in the fragment's lifecycle scope, so they run concurrently with no
 * set order and are cancelled along with that lifecycle.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.coroutines.launch

import shared.core.common.utils.extensions.collectFlow

internal class RefreshListener(private val fragment: HomeFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Separate launches keep one long collection from delaying the rest.
        fragment.lifecycleScope.launch {
            fragment.shopState.collectFlow()
        }

        fragment.lifecycleScope.launch {
            fragment.noveltiesAdapter.collectFlow()
        }

        fragment.lifecycleScope.launch {
            fragment.couponsAdapter.collectFlow()
        }

        fragment.lifecycleScope.launch {
            fragment.bookingsAdapter.collectFlow()
        }

        fragment.lifecycleScope.launch {
            fragment.shopsAdapter.collectFlow()
        }

        fragment.lifecycleScope.launch {
            fragment.promotionsAdapter.collectFlow()
        }
    }
}
