/*
 * Pages the offers of one rubric of the shop named in the arguments, and forwards counter taps to
 * OffersCache. A first load runs on its own. After that, every Unit sent to refreshChannel
 * replaces the paging stream with a fresh one from the repository. The saved state handle is
 * exposed under two names that point to the same object.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.client.core.common.domain.offers.OffersCache
import app.client.core.common.domain.offers.OffersRepository
import app.client.core.common.domain.offers.ShopsInteractor
import app.client.core.ui.offers.LoadState
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel
import app.core.data.remote.model.shop.Shop
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import ui.theme.data.source.remote.models.offers.OfferItem

/** The offers of one rubric of a shop; each signal on [refreshChannel] reloads them. */
class RubricOffersFragmentVM(
    args: Bundle,
    state: SavedStateHandle,
    application: Application,
    repository: OffersRepository,
    private val cache: OffersCache,
    private val shopsInteractor: ShopsInteractor
) : BaseViewModel(application) {

    /**
     * Bundle.getInt gives 0 when "shop_id" is missing. The same default applies to "rubric_id"
     * below.
     */
    private val shopId = args.getInt("shop_id")

    /**
     * stateHandle and settings both hold this same SavedStateHandle.
     */
    val stateHandle = state

    /** The screen's saved settings (the same saved state). */
    @JvmField
    val settings = state

    /**
     * CONFLATED keeps at most one pending signal, so several refresh requests sent before the flow
     * reads them cause a single reload.
     */
    @JvmField
    val refreshChannel = Channel<Unit>(Channel.CONFLATED)

    @JvmField
    val pagingState = MutableStateFlow<LoadState>(LoadState.Loading(true))

    /**
     * onStart emits one Unit, so the first page request needs no signal. flatMapLatest cancels the
     * running pager on each new signal and starts a new one. Because receiveAsFlow takes values
     * out of the channel, each signal goes to just one collector; cachedIn shares the result.
     */
    val offers: Flow<PagingData<OfferItem>>? = refreshChannel.receiveAsFlow().onStart { emit(Unit) }
        .flatMapLatest { repository.rubricOffers(shopId, args.getInt("rubric_id")) }
        .cachedIn(viewModelScope)

    /**
     * Looks the shop up by the argument id, giving null when the lookup fails or has no details.
     */
    suspend fun getShop(): Shop? = shopsInteractor.getShop(shopId).getOrNull()?.shopDetails()

    fun incOfferPreOrderCounter(offerId: Int, price: String?) = cache.increment(offerId, price)

    fun decOfferPreOrderCounter(offerId: Int, price: String?) = cache.decrement(offerId)
}
