package ua.com.wl.presentation.screens.shop_selector

import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/** Ends the pull-to-refresh spinner once the shops are loaded. */
class ShopDataObserver(private val fragment: ShopSelectorFragment) : Observer<CombinedLoadStates> {

    override fun onChanged(value: CombinedLoadStates) {
        fragment.binding?.swipeRefreshLayout?.isRefreshing = value.refresh is LoadState.Loading
    }
}
