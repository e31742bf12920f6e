/*
 * Holds the state of the single-offer screen. It loads the offer on creation and again on each
 * load call, publishing progress through state and the item through offer. The shop is fetched
 * once its LiveData gets an active observer. The cart count is read from the shared OffersCache,
 * so a change made on another screen shows here too. Counter taps write straight into that cache.
 */
package ua.com.wl.presentation.screens.offer

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.client.core.common.domain.offers.OffersCache
import app.client.core.common.domain.offers.OffersRepository
import app.client.core.common.domain.offers.ShopsInteractor
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel
import app.core.data.remote.model.shop.Cart
import app.core.data.remote.model.shop.Shop
import app.ui.state.Resource
import app.ui.state.event.RetryEvent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.theme.data.source.remote.models.offers.OfferItem

/** One offer (args offer_id, shop_id, is_cart_enabled, is_pre_order_allowed), its shop and its count in the cart. */
class OfferFragmentVM(
    args: Bundle,
    application: Application,
    private val repository: OffersRepository,
    private val cache: OffersCache,
    shopsInteractor: ShopsInteractor
) : BaseViewModel(application) {

    /**
     * Bundle.getInt gives 0 when "offer_id" is absent, so the screen would then ask for offer 0.
     */
    private val offerId = args.getInt("offer_id")

    @JvmField val offer = MutableLiveData<OfferItem>()

    /**
     * The fetch starts when the LiveData first becomes active. A failed lookup, or one without a
     * shop, emits nothing, so observers keep seeing no value.
     */
    @JvmField val shop: LiveData<Shop> = liveData {
        shopsInteractor.getShop(args.getInt("shop_id")).getOrNull()?.shop?.let { emit(it) }
    }

    @JvmField val state = MutableLiveData<Resource<Unit>>(Resource.Idle)

    /** The cart block works when the screen was opened with the cart and pre-order allowed. */
    @JvmField val cartAvailable = MutableLiveData(args.getBoolean("is_cart_enabled") && args.getBoolean("is_pre_order_allowed"))

    /**
     * Reduces the whole cart map to this offer's count, 0 when the offer is not in it. For
     * example, a cart holding 2 of offer 5 gives Cart(2) on offer 5's screen and Cart(0) on any
     * other.
     */
    @JvmField val cart: LiveData<Cart> = cache.cart.map { Cart(it[offerId]?.count ?: 0) }.asLiveData()

    /** The error page's retry. */
    @JvmField val events = MutableLiveData<RetryEvent>()

    init {
        // Loading begins as soon as the view model exists, before the fragment observes anything.
        load()
    }

    /**
     * Sets state to Loading, then to exactly one of Success, ApiError or Error. offer is replaced
     * only on success, so a failed reload keeps the previously shown offer.
     */
    fun load() {
        viewModelScope.launch {
            state.value = Resource.Loading
            repository.getOffer(offerId)
                .onSuccess {
                    offer.value = it
                    state.value = Resource.Success(Unit)
                }
                .onApiError { state.value = Resource.ApiError }
                .onError { state.value = Resource.Error(it) }
        }
    }

    /**
     * The price comes from the loaded offer, so a tap before the load succeeds passes a null price
     * to the cache.
     */
    fun incOfferPreOrderCounter() = cache.increment(offerId, offer.value?.price)

    fun decOfferPreOrderCounter() = cache.decrement(offerId)
}
