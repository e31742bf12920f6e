package ua.com.wl.presentation.screens.offer

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.client.core.common.domain.offers.OffersCache
import app.client.core.common.domain.offers.OffersRepository
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel
import app.ui.state.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import shared.utils.common.ext.state.setApiError
import shared.utils.common.ext.state.setError
import shared.utils.common.ext.state.setLoading
import shared.utils.common.ext.state.setSuccess
import ui.theme.data.source.remote.models.offers.OfferItem

/** One offer (args offer_id, shop_id, is_cart_enabled, is_pre_order_allowed) and its count in the cart. */
class OfferFragmentVM(
    args: Bundle,
    application: Application,
    private val repository: OffersRepository,
    private val cache: OffersCache
) : BaseViewModel(application) {

    private val offerId = args.getInt("offer_id")

    val offer = MutableLiveData<OfferItem>()

    val state = MutableStateFlow<Resource<Unit>>(Resource.Idle)

    /** The cart block works when the screen was opened with the cart and pre-order allowed. */
    val cartAvailable = MutableLiveData(args.getBoolean("is_cart_enabled") && args.getBoolean("is_pre_order_allowed"))

    val cartCount = cache.cart.map { it[offerId]?.count ?: 0 }.asLiveData()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            state.setLoading()
            repository.getOffer(offerId)
                .onSuccess {
                    offer.value = it
                    state.setSuccess()
                }
                .onApiError { state.setApiError() }
                .onError { state.setError(it) }
        }
    }

    fun incOfferPreOrderCounter() = cache.increment(offerId, offer.value?.price)

    fun decOfferPreOrderCounter() = cache.decrement(offerId)
}
