/*
 * Supplies the paged novelties of the shop the consumer has selected, and forwards pre-order
 * counter taps to the shared OffersCache. The selected shop is looked up once, when the paging
 * flow is first collected, and that id fixes which novelties are paged.
 */
package ua.com.wl.presentation.screens.offers.novelty

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import app.client.core.common.domain.offers.OffersCache
import app.client.core.common.domain.offers.OffersRepository
import app.client.core.common.domain.offers.ShopsInteractor
import app.client.core.ui.offers.LoadState
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel
import app.core.data.remote.model.shop.Shop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import ua.com.wl.data.properties.Configurator
import ui.theme.data.source.remote.models.offers.OfferItem

/** The novelties of the selected shop, and the pre-order counters of their rows. */
class NoveltyOffersFragmentVM(
    application: Application,
    private val repository: OffersRepository,
    private val configurator: Configurator,
    private val cache: OffersCache,
    private val shopsInteractor: ShopsInteractor
) : BaseViewModel(application) {

    /**
     * Starts as Loading(true), before any page has arrived.
     */
    @JvmField
    val pagingState: MutableStateFlow<LoadState>? = MutableStateFlow(LoadState.Loading(true))

    /**
     * Emits the selected shop's id once, or 0 when no shop is selected, and pages that shop's
     * novelties. cachedIn keeps the loaded pages in viewModelScope, so a new collector, for
     * example after rotation, reuses them instead of starting over.
     */
    val pagingDataFlow: Flow<PagingData<OfferItem>>? = flow { emit(getShop()?.id ?: 0) }
        .flatMapLatest { repository.noveltyOffers(it) }
        .cachedIn(viewModelScope)

    suspend fun getShop(): Shop? = shopsInteractor.getSelectedShop()

    fun incOfferPreOrderCounter(offerId: Int, price: String?) = cache.increment(offerId, price)

    /**
     * Only the offer id reaches the cache on a decrement.
     */
    fun decOfferPreOrderCounter(offerId: Int, price: String?) = cache.decrement(offerId)
}
