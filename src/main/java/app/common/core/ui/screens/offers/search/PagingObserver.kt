package app.common.core.ui.screens.offers.search

import androidx.lifecycle.Observer
import app.client.core.ui.offers.LoadState
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment

/** Scrolls the results back to the top when a new search has loaded. */
class PagingObserver(private val fragment: SearchOffersFragment) : Observer<LoadState> {

    private var isNewSearch = false

    override fun onChanged(value: LoadState) {
        if (value is LoadState.Loading) isNewSearch = value.isInitialLoad
        if (value is LoadState.Loaded && isNewSearch) {
            isNewSearch = false
            fragment.binding?.recycler?.scrollToPosition(0)
        }
    }
}
