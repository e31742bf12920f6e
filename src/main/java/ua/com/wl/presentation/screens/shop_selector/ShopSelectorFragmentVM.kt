/*
 * Builds the paged shop list for the shop selector from a search query, the observed city and,
 * when chains are enabled, the current chain. Text put into searchQueryState is delayed and
 * replaced by newer text, and each resulting query rebuilds the paging stream for the latest city.
 * locationFilter is read only when a stream is built, so setting it alone does not reload the
 * list. selectShop saves the chosen id before it loads that shop.
 */
package ua.com.wl.presentation.screens.shop_selector

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.data.remote.model.shop.ShopItem
import app.client.core.common.domain.offers.ShopsInteractor
import ua.com.wl.core.emptyQueryFlow
import ua.com.wl.core.emptyShopsFlow
import ua.com.wl.core.getShopsPagingFlow
import ua.com.wl.core.paginationPageSize
import ua.com.wl.data.properties.Configurator
import app.client.core.ui.offers.LoadState

class ShopSelectorFragmentVM(
    application: Application,
    val configurator: Configurator,
    val shopsInteractor: ShopsInteractor,
): StatelessFragmentViewModel(application) {

    var locationFilter: String? = null

    val searchQueryState: MutableStateFlow<String?> = MutableStateFlow(null)
    val shopsState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Idle)
    /**
     * A null query maps to emptyQueryFlow(); a query passes after 1000 ms, and flatMapLatest drops it
     * when a newer query arrives within them.
     */
    val debouncedSearchQuery: Flow<String> = searchQueryState.flatMapLatest {
        if (it == null) emptyQueryFlow() else flowOf(it).onStart { delay(1000) }
    }

    /**
     * For each debounced query this subscribes to the city again, and flatMapLatest cancels the
     * previous paging stream when a new query or city arrives. cachedIn keeps the loaded pages in
     * viewModelScope across collectors.
     */
    val shopsPagedFlow: Flow<PagingData<ShopItem>> = debouncedSearchQuery.flatMapLatest { query ->
        shopsInteractor.observeCity()
            .flatMapLatest { city ->
                val chainId = fetchCurrentChainId()
                // No shops without a city, or without a chain when chains are enabled
                if ((city != null) && !(configurator.isChainsEnabled() && chainId == null)) shopsInteractor.getShopsPagingFlow(
                    citySuggestionId = city.id,
                    chainId = fetchCurrentChainId(),
                    sortingString = "distance,-id",
                    searchShopsQuery = query,
                    centralPoint = locationFilter,
                    isLocationByGpsEnabled = configurator.isLocationByGpsEnabled(),
                    isVisible = true,
                    pageSize = paginationPageSize,
                ).cachedIn(viewModelScope) else emptyShopsFlow()
            }
    }

    /**
     * Returns null when chains are disabled, and also when fetchCurrentChain fails, because
     * getOrNull turns the failure into null.
     */
    suspend fun fetchCurrentChainId(): Int? {
        val chain = when (configurator.isChainsEnabled()) {
            true -> shopsInteractor.fetchCurrentChain().getOrNull()
            false -> null
        }
        return chain?.id
    }

    /**
     * Persists the id first, then loads that shop with the current chain and GPS settings.
     */
    suspend fun selectShop(shopId: Int) {
        shopsInteractor.saveSelectedShopId(shopId)
        shopsInteractor.loadSelectedShop(
            shopId = shopId,
            isChainsEnabled = configurator.isChainsEnabled(),
            isLocationByGpsEnabled = configurator.isLocationByGpsEnabled(),
        )
    }
}
