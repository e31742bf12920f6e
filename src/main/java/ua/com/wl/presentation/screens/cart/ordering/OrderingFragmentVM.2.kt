package ua.com.wl.presentation.screens.cart.ordering

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import app.shared.core.domain.data.db.entities.models.CartSummary
import app.shared.core.domain.data.db.entities.models.Shop2
import app.shared.core.domain.data.db.entities.offers.OfferItem
import app.shared.core.domain.deeplink.DeepLinkParser
import app.shared.core.domain.fallbackFlow
import app.shared.core.domain.usecase.interactors.CartInteractor
import app.shared.core.domain.usecase.interactors.OrdersInteractor
import app.shared.core.domain.usecase.interactors.ShopsInteractor
import app.shared.core.ui.base.Resource
import app.shared.core.ui.base.screens.ordering.AlertMessage
import app.shared.core.ui.base.screens.ordering.OrderingEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import shared.android.kotlin.ext.util.combineWith
import shared.android.kotlin.ext.util.liveDataContext
import shared.android.kotlin.ext.util.offerEvent
import java.util.Calendar
import java.util.Date
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.domain.Result

class OrderingFragmentVM(
    extras: Bundle,
    application: Application,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val ordersInteractor: OrdersInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Buffered so that offerEvent in checkDeepLinkExist does not have to wait for the loop in
     * collectUiEvents. Both ends live in this view model, and onCleared cancels the channel.
     */
    val preOrderEvents = Channel<OrderingEvent>(Channel.BUFFERED)

    // Shop menu deep link: the second path segment is the shop id, the query carries the table number
    private val deepLinkData: DeepLinkParser? = extras.getString("data_string")?.let { uri ->
        val data = Uri.parse(uri)
        when {
            // Both segments may appear anywhere in the path, but the id is always read at index 1.
            // For example, /shops/12/menu?table_number=5 gives shop 12 and table "5". A
            // non-numeric id or a missing table_number yields no link.
            data.pathSegments.let { it.contains("shops") && it.contains("menu") } ->
                data.pathSegments.getOrNull(1)?.toIntOrNull()?.let { shopId ->
                    data.getQueryParameter("table_number")?.let { tableNumber ->
                        DeepLinkParser.MenuDeepLink(
                            shopId = shopId,
                            tableNumber = tableNumber
                        )
                    }
                }
            else -> null
        }
    }

    var tableNumber: String? = (deepLinkData as? DeepLinkParser.MenuDeepLink)?.tableNumber?.trim()

    val tableNumberInput: MutableLiveData<Int> = MutableLiveData<Int>()

    var shopId: Int? = (deepLinkData as? DeepLinkParser.MenuDeepLink)?.shopId

    @OptIn(ExperimentalCoroutinesApi::class)
    val shop: LiveData<Shop2> = shopsInteractor.observeShops(
        configurator.primaryChainFlag(),
        configurator.secondaryChainFlag()
    ).flatMapLatest { shopChain ->
        shopChain?.let { shopsInteractor.observeShop(it.id) } ?: fallbackFlow()
    }.asLiveData(liveDataContext())

    @OptIn(ExperimentalCoroutinesApi::class)
    val cartItems: LiveData<List<OfferItem>> = shopsInteractor.observeShops(
        configurator.primaryChainFlag(),
        configurator.secondaryChainFlag()
    ).flatMapLatest { shopChain ->
        shopChain?.let { cartInteractor.observeCartOffers(it.id) } ?: fallbackFlow()
    }.asLiveData(liveDataContext())

    val cartSummary: LiveData<CartSummary> = cartInteractor.observeCart().asLiveData(liveDataContext())

    private val deliveryPrice: LiveData<Float> = shop.map { it?.getCurrentPriceBySubtotal() ?: 0f }
        .combineWith(cartSummary) { deliveryPrice, cartSummary ->
            when (cartSummary?.preOrderParams()?.deliveryType) {
                // Only delivery orders pay the shop's delivery price. Every other type, or no
                // pre-order params, costs 0.
                PreOrderDeliveryType.DELIVERY -> deliveryPrice
                else -> 0f
            }
        }

    /**
     * Sums the discounted cart price and the delivery price, for example 250 + 40 = 290. A missing
     * summary counts as 0.
     */
    val orderTotalPrice: LiveData<Float> = cartSummary.map { it?.priceWithSales ?: 0f }
        .combineWith(deliveryPrice) { price, deliveryPrice -> price + deliveryPrice }


    private val shopObserver = Observer<Shop2> {
        // A null shop resets the cart's pre-order params to defaults, with the operator callback
        // WAITING. These updates are never forced.
        val params = it?.preOrderInfo ?: emptyPreOrderParams()
        updatePreOrderParams(false, params)
    }

    private val preOrderParamsState = MutableLiveData<Resource<AlertMessage>>()

    init {
        // A view model has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        shop.observeForever(shopObserver)
        viewModelScope.launch {
            // The delivery time is updated only when the preparation time loads. A failure leaves
            // it as it was.
            fetchCurrentShopId { shopId ->
                ordersInteractor.loadPreparationTime(shopId).also { result ->
                    result.getOrNull()?.let { minutes ->
                        cartInteractor.updateDeliveryTime(dateAfterMinutes(minutes))
                    }
                }
            }
        }
    }

    override fun onCleared() {
        shop.removeObserver(shopObserver)
        preOrderEvents.cancel()
    }

    private fun dateAfterMinutes(minutes: Int): Date {
        val date = Calendar.getInstance()
        // The current time plus the preparation time, for example 30 minutes adds 1,800,000 ms.
        // The product is computed as an Int before it is added to the Long.
        return Date(date.timeInMillis + minutes * 60000)
    }

    // Pre-order params with every value at its default and the operator callback still pending
    private fun emptyPreOrderParams() : PreOrderInfo{
        return PreOrderInfo(
            operatorCallback = PreOrderOperatorCallback.WAITING
        )
    }

    private fun updatePreOrderParams(force: Boolean, params: PreOrderInfo) {
        viewModelScope.launch {
            fetchCurrentShopId { shopId -> cartInteractor.updatePreOrderParams(shopId, params, force) }
        }
    }

    private suspend fun fetchCart(): List<OfferItem>? {
        val shopChain = shopsInteractor.loadShopChain(configurator.primaryChainFlag(), configurator.secondaryChainFlag()).getOrNull()
        val cartItems = shopChain?.let { cartInteractor.loadCartItems(it.id).getOrNull() }
        return cartItems
    }

    // Runs the request with the id of the current shop chain once it has been loaded
    private suspend fun <T> fetchCurrentShopId(request: suspend (Int) -> Result<T>) {
        // If the chain fails to load, the request is skipped. The request's own Result is not
        // checked.
        shopsInteractor.loadShopChain(configurator.primaryChainFlag(), configurator.secondaryChainFlag())
            .onSuccess { shopChain -> request(shopChain.id) }
    }

    private suspend fun fetchShop(): Shop2? = shopsInteractor.loadShopChain(configurator.primaryChainFlag(), configurator.secondaryChainFlag())
        .getOrNull()?.let { shopsInteractor.loadShop(it.id).getOrNull() }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkDeepLinkExist(){
        viewModelScope.launch {
            fetchShop()?.let {
                // shopId is null without a menu deep link, so this matches only when the link's
                // shop is the loaded shop. It runs again on every resume.
                if (it.id == shopId){
                    preOrderEvents.offerEvent(OrderingEvent.SetDeliveryType(PreOrderDeliveryType.IN_PLACE))
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            // Consumes every event, but only SetDeliveryType is acted on. Other events are
            // dropped.
            for (event in preOrderEvents) {
                if (event is OrderingEvent.SetDeliveryType) {
                    cartInteractor.updateDeliveryType(event.deliveryType)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun updatedShop() {
        viewModelScope.launch {
            shopsInteractor.loadShopChain(configurator.primaryChainFlag(), configurator.secondaryChainFlag())
                .getOrNull()
                ?.let { shopsInteractor.refreshShop(it.id) }
        }
    }
}
