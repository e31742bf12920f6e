/*
 * Backs a promotion screen: it reads the promotion, shop and optional rubric ids from the
 * fragment's extras, loads the promotion into LiveData and exposes a paged stream of its offers.
 * Loading is driven by retryEvents: uiState collects it while observed, each RetryEvent or Refresh
 * reloads the promotion, and the event is then reset. The offers flow follows the shop chain and
 * records the shop it used in offersShopId, so the cart counter methods act on the shop the list
 * shows.
 */
package ua.com.wl.presentation.screens.promotion

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.picker.AppDispatchers
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.OffersSource
import ui.theme.data.emptyPagingFlow
import app.base.core.data.getOffers
import app.base.core.data.offersFilter
import app.base.core.data.shopChainFlow
import app.client.core.shared.model.remote.promotions.details.PromotionItem
import ui.theme.data.source.remote.models.offers.OfferItem
import app.shared.core.domain.usecase.interactors.CartInteractor
import app.client.core.common.domain.offers.OffersRepository
import app.client.core.shared.domain.interactors.PromotionsInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import app.client.core.ui.offers.LoadState
import app.base.core.ui.state.RetryEvents
import app.ui.state.Resource
import common.utils.coroutines.flow.livedata.emitCompleted
import common.utils.coroutines.flow.livedata.emitError
import app.base.core.ui.state.emitLoadingState
import common.utils.coroutines.flow.livedata.emitSuccess
import app.base.core.ui.state.resetEvent
import app.base.core.ui.state.update

class PromotionFragmentVM(
    extras: Bundle,
    application: Application,
    private val cartInteractor: CartInteractor,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val offersRepository: OffersRepository,
    private val promotionsInteractor: PromotionsInteractor,
) : StatelessFragmentViewModel(application) {

    val promotionId: Int = extras.getInt("promotion_id")
    val shopId: Int = extras.getInt("shop_id")
    /**
     * containsKey is needed because getInt returns 0 for a missing key, which is what shopId and
     * promotionId fall back to; here a missing rubric becomes null instead.
     */
    val rubricId: Int? = if (extras.containsKey("rubric_id")) extras.getInt("rubric_id") else null
    @JvmField val pagingUiState = MutableStateFlow<LoadState>(LoadState.Loading(true))
    /**
     * Starting at RetryEvent makes the first observer of uiState trigger a load with no explicit
     * call.
     */
    @JvmField val retryEvents = MutableStateFlow<RetryEvents>(RetryEvents.RetryEvent)
    /**
     * collectLatest cancels a load still running when a newer event arrives, so a Refresh replaces
     * a pending load instead of waiting behind it.
     */
    val uiState: LiveData<Resource<Unit>> = liveData(viewModelScope.coroutineContext) {
        retryEvents.collectLatest {
            when (it) {
                is RetryEvents.RetryEvent -> loadPromotion(false, liveDataScope = this)
                is RetryEvents.Refresh -> loadPromotion(true, liveDataScope = this)
                is RetryEvents.None -> Unit
            }
        }
    }
    /** The shop whose offers are shown: the extras' one, else the chain's. */
    private var offersShopId = shopId
    private val _promotion: MutableLiveData<PromotionItem> = MutableLiveData()
    val promotionData: MutableLiveData<PromotionItem>
        get() = _promotion

    // Without a shop id in the extras, offers are loaded for the shop of the current chain.
    val flow: Flow<PagingData<OfferItem>> = shopsInteractor.shopChainFlow().flatMapLatest { shop ->
        val targetShopId = (if (shopId == 0) shop?.id else shopId)?.also { offersShopId = it }
        if (targetShopId == null) {
            emptyPagingFlow()
        } else {
            // flatMapLatest drops the previous shop's pages when the chain emits again, and
            // cachedIn keeps the pages of the current one in viewModelScope.
            offersRepository.getOffers(
                source = OffersSource.SHOP,
                shopId = targetShopId,
                promotionId = promotionId,
                rubricId = rubricId,
                filter = offersFilter(),
            ).cachedIn(viewModelScope)
        }
    }

    /**
     * Null when the lookup of the consumer's shop returns no data.
     */
    suspend fun fetchShop() = shopsInteractor.getSelectedShop()

    private suspend fun loadPromotion(
        forceRefresh: Boolean,
        liveDataScope: LiveDataScope<Resource<Unit>>
    ) {
        liveDataScope.emitLoadingState(forceRefresh)
        withContext(AppDispatchers.main) { promotionsInteractor.getPromotion(promotionId) }
            .onSuccess {
                // The promotion is published before success is emitted, so observers reacting to
                // success can already read promotionData.
                _promotion.update(it)
                liveDataScope.emitSuccess()
            }
            .error { liveDataScope.emitError(it) }
            .complete {
                // This runs in the complete step and resets retryEvents before uiState gets its
                // completed state.
                retryEvents.resetEvent()
                liveDataScope.emitCompleted()
            }
    }

    fun incOfferPreOrderCounter(offerId: Int, price: Float?) {
        // The shop whose offers are shown, the chain's when the extras gave none.
        viewModelScope.launch { cartInteractor.incrementOfferCounter(offersShopId, offerId, price) }
    }

    /**
     * This uses the same offersShopId as the increment. Until the offers flow has picked a chain
     * shop, that value is still the extras' shopId.
     */
    fun decOfferPreOrderCounter(offerId: Int, price: Float?) {
        viewModelScope.launch { cartInteractor.decrementOfferCounter(offersShopId, offerId, price) }
    }
}
