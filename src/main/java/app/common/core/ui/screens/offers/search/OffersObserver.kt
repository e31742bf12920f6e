package app.common.core.ui.screens.offers.search

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.client.core.ui.offers.LoadState
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment

/** Covers the results with the overlay while the first page of a search loads. */
class OffersObserver(private val fragment: SearchOffersFragment) : Observer<LoadState> {

    override fun onChanged(value: LoadState) {
        fragment.binding?.overlay?.isVisible = value is LoadState.Loading && value.isInitialLoad
    }
}
