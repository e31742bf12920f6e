package app.common.core.data

import androidx.lifecycle.LiveData
import app.client.core.ui.offers.LoadState
import core.app.main.common.paging.adapter.collectPagingLiveData
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment

/** The load states of the search results. */
fun SearchOffersFragment.getLoadStateLiveData(): LiveData<LoadState>? = adapter.collectPagingLiveData(viewLifecycleOwner)
