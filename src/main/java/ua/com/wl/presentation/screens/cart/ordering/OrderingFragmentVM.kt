/*
 * Drives the checkout screen. It loads the current shop and cart for the configured chain flags,
 * exposes the order total including any delivery charge, and validates and submits a pre-order.
 * The fragment sends OrderingEvent values into the events channel, and collectUiEvents, started on
 * ON_CREATE, consumes them. Choices are merged into the shop's pre-order params and written back
 * through the cart interactor, while a submit runs createPreOrder. Most loaders first resolve the
 * shop chain from the two chain flags and do nothing when that load fails. Results reach the view
 * through preOrderState as loading, alert or failure values.
 */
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
import app.core.ui.feature.data.network.model.shop.CartSummary
import app.core.ui.feature.data.network.model.shop.ShopDetails
import ui.theme.data.source.remote.models.offers.OfferItem
import ui.theme.core.deeplink.DeepLink
import app.shared.core.domain.fallbackFlow
import app.shared.core.domain.usecase.interactors.CartInteractor
import app.shared.core.domain.usecase.interactors.OrdersInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import app.ui.state.Resource
import app.shared.core.ui.base.screens.ordering.AlertMessage
import app.screens.cart.ordering.OrderingEvent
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
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.dlp.domain.Result
import ua.com.wl.utils.DatesComparison
import app.shared.core.data.compareDates
import app.shared.core.data.currentDateTime
import app.shared.core.data.formatDate
import app.shared.core.data.formatMinutes
import app.shared.core.data.timeDifference
import app.shared.core.data.workScheduleMessage
import app.shared.core.data.workScheduleState
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import app.shared.core.ui.state.resource.failure
import app.shared.core.ui.state.resource.loading
import app.picker.AppDispatchers
import base.app.utils.extensions.common.asFloatOrZero
import base.app.utils.extensions.common.asText
import base.app.utils.extensions.common.hideLoading
import base.app.utils.extensions.common.setAlert
import base.app.utils.extensions.common.showLoading
import io.uployal.dulindelivery.R
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.data.db.entities.embedded.shop.toPreOrderRequest

/**
 * The observer registered in init lives until onCleared; the channel's loop and every launched
 * coroutine are tied to viewModelScope.
 */
class OrderingFragmentVM(
    extras: Bundle,
    application: Application,
    internal val configurator: Configurator,
    internal val cartInteractor: CartInteractor,
    internal val shopsInteractor: ShopsInteractor,
    private val ordersInteractor: OrdersInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Buffered so events sent before or while collectUiEvents runs are queued; cancelling it in
     * onCleared ends that loop.
     */
    val events = Channel<OrderingEvent>(Channel.BUFFERED)

    // Shop menu deep link: the second path segment is the shop id, the query carries the table number
    private val deepLinkData: DeepLink? = extras.getString("data_string")?.let { uri ->
        val data = Uri.parse(uri)
        // A ShopMenu needs all three parts. If the segment is not an integer or the query is
        // absent, the result is null, as it is for a link without both path words or a missing
        // extra.
        when {
            data.pathSegments.let { it.contains("shops") && it.contains("menu") } ->
                data.pathSegments.getOrNull(1)?.toIntOrNull()?.let { shopId ->
                    data.getQueryParameter("table_number")?.let { tableNumber ->
                        DeepLink.ShopMenu(
                            shopId = shopId,
                            tableNumber = tableNumber
                        )
                    }
                }
            else -> null
        }
    }

    /**
     * Null unless the extras held a ShopMenu link; whitespace around the query value is dropped.
     */
    var tableNumber: String? = (deepLinkData as? DeepLink.ShopMenu)?.tableNumber?.trim()

    val tableNumberInput: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Compared with the loaded shop's id in checkDeepLinkExist; while null it never matches.
     */
    var shopId: Int? = (deepLinkData as? DeepLink.ShopMenu)?.shopId

    /**
     * Re-subscribes whenever the chain flow emits: flatMapLatest drops the previous shop's flow,
     * and a null chain switches to fallbackFlow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val shop: LiveData<ShopDetails> = shopsInteractor.observeShops(
        configurator.primaryChainFlag(),
        configurator.secondaryChainFlag()
    ).flatMapLatest { shopChain ->
        shopChain?.let { shopsInteractor.observeShop(it.id) } ?: fallbackFlow()
    }.asLiveData(liveDataContext())

    /**
     * Uses the same chain switch as shop, but follows the cart offers for the chain's id.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val cartItems: LiveData<List<OfferItem>> = shopsInteractor.observeShops(
        configurator.primaryChainFlag(),
        configurator.secondaryChainFlag()
    ).flatMapLatest { shopChain ->
        shopChain?.let { cartInteractor.observeCartOffers(it.id) } ?: fallbackFlow()
    }.asLiveData(liveDataContext())

    /**
     * Feeds both the delivery type check in deliveryPrice and the discounted price in
     * orderTotalPrice.
     */
    val cartSummary: LiveData<CartSummary> = cartInteractor.observeCart().asLiveData(liveDataContext())

    /**
     * Delivery is charged only when the cart's pre-order type is DELIVERY. For example, a shop
     * price of 40 gives 0 with a pickup type and 40 with DELIVERY. A missing shop or summary
     * counts as 0 for its side.
     */
    private val deliveryPrice: LiveData<Float> = shop.map { it?.getCurrentPriceBySubtotal() ?: 0f }
        .combineWith(cartSummary) { deliveryPrice, cartSummary ->
            when (cartSummary?.preOrderParams()?.deliveryType) {
                PreOrderDeliveryType.DELIVERY -> deliveryPrice
                else -> 0f
            }
        }

    /**
     * Adds the discounted cart price to the delivery charge, for example 250 + 40 = 290. A null
     * summary counts as 0.
     */
    val orderTotalPrice: LiveData<Float> = cartSummary.map { it?.priceWithSales ?: 0f }
        .combineWith(deliveryPrice) { price, deliveryPrice -> price + deliveryPrice }


    /**
     * Each shop emission writes its pre-order params back through the cart interactor with force
     * set to false, or fresh defaults when it has none.
     */
    private val shopObserver = Observer<ShopDetails> {
        val params = it?.preOrderInfo ?: emptyPreOrderParams()
        updatePreOrderParams(false, params)
    }

    /**
     * Holds the submit outcome: loading while the request runs, a payment or dialog alert, a null
     * alert after a plain success, or the failure.
     */
    val preOrderState = MutableLiveData<Resource<AlertMessage>>()

    // The shortest wait for the pre-order, in minutes; the configured offset until the shop's slots set it
    val minutes = MutableLiveData<Int>()

    /**
     * The observer is registered with observeForever, so no lifecycle removes it; onCleared must.
     */
    init {
        shop.observeForever(shopObserver)
        viewModelScope.launch {
            // Loads the preparation time for the chain's id and moves the cart's delivery time
            // that many minutes ahead of now. A failed load leaves it unchanged.
            fetchCurrentShopId { shopId ->
                ordersInteractor.loadPreparationTime(shopId).also { result ->
                    result.getOrNull()?.let { minutes ->
                        cartInteractor.updateDeliveryTime(dateAfterMinutes(minutes))
                    }
                }
            }
        }
    }

    /**
     * Cancelling the channel stops the event loop and drops any queued events.
     */
    override fun onCleared() {
        shop.removeObserver(shopObserver)
        events.cancel()
    }

    private fun dateAfterMinutes(minutes: Int): Date {
        val date = Calendar.getInstance()
        // Adds whole minutes as milliseconds, so 30 minutes adds 1,800,000 ms to the current time.
        return Date(date.timeInMillis + minutes * 60000)
    }

    // Pre-order params with every value at its default and the operator callback still pending
    private fun emptyPreOrderParams() : PreOrderInfo{
        // Reset and a shop without params both start from this value.
        return PreOrderInfo(
            operatorCallback = PreOrderOperatorCallback.WAITING
        )
    }

    // The params with the choice the event carries; null for an event that changes none
    private fun changedParams(event: OrderingEvent, params: PreOrderInfo): PreOrderInfo? = when (event) {
        is OrderingEvent.DeliveryTypeSelected ->
            params.copy(deliveryType = PreOrderDeliveryType.values().find { it.value == event.id })
        is OrderingEvent.PickupSelected -> params.copy(pickupId = event.id)
        is OrderingEvent.PaymentMethodSelected -> params.copy(paymentMethod = event.paymentMethod)
        is OrderingEvent.DeliveryAddressSelected -> params.copy(street = event.address)
        is OrderingEvent.DeliveryAddressRemoved -> params.copy(street = null)
        is OrderingEvent.DateTimeSelected -> params.copy(date = event.date, time = event.time)
        // "yyyy-MM-dd HH:mm"
        is OrderingEvent.DeliveryTimeSelected ->
            event.dateZonedText.split(" ").let { params.copy(date = it.first(), time = it.getOrNull(1)) }
        is OrderingEvent.Operator -> params.copy(operatorCallback = event.id)
        is OrderingEvent.CommentChanged -> params.copy(comment = event.text)
        is OrderingEvent.PromoCodeChanged -> params.copy(promoCode = event.text)
        is OrderingEvent.NameChanged -> params.copy(recipientName = event.text)
        is OrderingEvent.EntranceChanged -> params.copy(entrance = event.text)
        is OrderingEvent.FlatChanged -> params.copy(flat = event.text)
        is OrderingEvent.FloorChanged -> params.copy(floor = event.text)
        is OrderingEvent.Reset -> emptyPreOrderParams()
        else -> null
    }

    /**
     * Launched rather than suspending so the LiveData observer can call it. With no loaded chain,
     * the params are dropped.
     */
    private fun updatePreOrderParams(force: Boolean, params: PreOrderInfo) {
        viewModelScope.launch {
            fetchCurrentShopId { shopId -> cartInteractor.updatePreOrderParams(shopId, params, force) }
        }
    }

    /**
     * Null when either the chain or the cart items fail to load.
     */
    private suspend fun fetchCart(): List<OfferItem>? {
        val shopChain = shopsInteractor.loadShopChain(configurator.primaryChainFlag(), configurator.secondaryChainFlag()).getOrNull()
        return shopChain?.let { cartInteractor.loadCartItems(it.id).getOrNull() }
    }

    // Runs the request with the id of the current shop chain once it has been loaded
    private suspend fun <T> fetchCurrentShopId(request: suspend (Int) -> Result<T>) {
        // A failed chain load skips the request, and the request's own Result is not inspected.
        shopsInteractor.loadShopChain(configurator.primaryChainFlag(), configurator.secondaryChainFlag())
            .onSuccess { shopChain -> request(shopChain.id) }
    }

    /**
     * Chains the chain load into the shop load and returns null if either fails. Each call queries
     * both again rather than reading the shop LiveData.
     */
    internal suspend fun fetchShop(): ShopDetails? = shopsInteractor.loadShopChain(configurator.primaryChainFlag(), configurator.secondaryChainFlag())
        .getOrNull()?.let { shopsInteractor.loadShop(it.id).getOrNull() }

    /**
     * Runs on every resume. When the deep-linked shop is the current one, IN_PLACE is set through
     * the same event channel, so it is applied in order with the other events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkDeepLinkExist(){
        viewModelScope.launch {
            fetchShop()?.let {
                if (it.id == shopId){
                    events.offerEvent(OrderingEvent.SetDeliveryType(PreOrderDeliveryType.IN_PLACE))
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            // Consumes every event: submit validates and creates the pre-order, a cancel drops it, and
            // a choice is stored in the shop's pre-order params.
            for (event in events) {
                // SetDeliveryType, submit and cancel or dismiss are handled directly. Every other
                // event is applied to a freshly loaded shop's params. An event changedParams does
                // not map, or a failed shop load, is ignored.
                when (event) {
                    is OrderingEvent.SetDeliveryType -> cartInteractor.updateDeliveryType(event.deliveryType)
                    is OrderingEvent.SubmitClicked -> createPreOrder()
                    is OrderingEvent.PreOrderCanceled, is OrderingEvent.PreOrderDismissed -> deletePreOrder()
                    else -> fetchShop()?.let { shop ->
                        changedParams(event, shop.preOrderInfo ?: emptyPreOrderParams())?.let {
                            // The flag is true only for DateTimeSelected; setDeliveryTime then
                            // follows each accepted change.
                            verifyPreOrderParams(event is OrderingEvent.DateTimeSelected, it)
                            setDeliveryTime()
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the interactor to refresh the chain's shop on create, so the observed shop is requested
     * again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun updatedShop() {
        viewModelScope.launch {
            shopsInteractor.loadShopChain(configurator.primaryChainFlag(), configurator.secondaryChainFlag())
                .getOrNull()
                ?.let { shopsInteractor.refreshShop(it.id) }
        }
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, usually with a dialog. A
     * missing shop, missing params, an unusable comparison or an empty cart stop without one. The
     * request is sent only once every check passes.
     */
    fun createPreOrder() {

        viewModelScope.launch {
            val shop = fetchShop() ?: return@launch

            // The minimal lead time comes from minutes, or from the configured offset when minutes
            // is unset.
            val time = minutes.value ?: configurator.preOrderMinTimeOffset

            // One minute past the minimal lead time, formatted as the time part. It is the
            // request's time unless the user's choice replaces it below.
            var systemDateTime = dateAfterMinutes(minutes = time + 1).formatDate()

            val context = appContext
            val minDiffMinutes: Int = minutes.value ?: configurator.preOrderMinTimeOffset
            // Upper bound on how far ahead the order may be; 2880 minutes when the key is unset.
            val maxDiffMinutes: Int = configurator.getInt(
                "DLP_PRE_ORDER_TIME_OFFSET_MAX",
                2880
            )

            val cart = fetchCart()

            // Launches its own coroutine so the network call runs on the IO dispatcher while state
            // updates stay on the view model's context.
            val success: (shopId: Int, preOrderParams: PreOrderInfo, cart: List<OfferItem>) -> Unit =
                { shopId: Int, preOrderParams: PreOrderInfo, cart: List<OfferItem> ->

                    viewModelScope.launch {
                        preOrderState.loading()

                        val result = withContext(AppDispatchers.io) {
                            // The request is made for the time validated below.
                            preOrderParams.toPreOrderRequest(shopId, systemDateTime, cart).run {
                                ordersInteractor.createPreOrder(this)
                            }
                        }

                        result
                            .onLoading { preOrderState.showLoading() }
                            .onSuccess { item ->
                                val paymentMethod = item?.paymentInfo()?.paymentMethod()
                                // Only the online payment method with a non-null item opens the
                                // payment alert. Every other success clears the alert.
                                if (item != null && paymentMethod == PreOrderPaymentMethod.ONLINE) {
                                    // Only here does preOrderState get a Payment alert, carrying
                                    // the order id and the payment details as text.
                                    preOrderState.setAlert(
                                        AlertMessage.Payment(
                                            item.orderId(),
                                            item.paymentDetails().asText()
                                        )
                                    )
                                } else {
                                    preOrderState.setAlert(null)
                                }
                            }
                            .onFailure { preOrderState.failure(it) }
                            .onLoading { preOrderState.hideLoading() }
                    }
                }

            // Sets loading around the dialog alert and hides it in the finally block, even if
            // setting the alert throws.
            val errorDialog: (title: String, message: String) -> Unit = { title, message ->
                preOrderState.showLoading()
                try {
                    preOrderState.setAlert(AlertMessage.Dialog(title, message))
                } finally {
                    preOrderState.hideLoading()
                }
            }

            // A shop without pre-order params stops the submit without any message.
            val preInfo = shop.preOrderInfo ?: return@launch

            // the selected time may not be earlier than the minimal allowed one (today); with none
            // chosen yet the minimal one stays
            preInfo.time?.also {
                // The times are compared as text. With a minimal time of 10:31, a chosen 10:15 on
                // the current day becomes 10:31. A chosen 10:45, or any time on another day, is
                // kept.
                systemDateTime = if (it > systemDateTime || preInfo.date != currentDateTime().substringBefore(" ")) it else systemDateTime
            }

            val preDate = preInfo.date
            // Without a chosen date, the user is asked to pick one and nothing is sent.
            if (preDate == null) {
                errorDialog(
                    context.getString(R.string.alert_attention),
                    context.getString(R.string.ordering_alert_message_date_time_require)
                )
                return@launch
            }

            // Joins the chosen date with the resolved time so both parse with the "yyyy-MM-dd
            // HH:mm" pattern.
            val selectedDateTime = "$preDate $systemDateTime"
            val now = currentDateTime()
            val comparison = compareDates(
                pattern = "yyyy-MM-dd HH:mm",
                firstDateOrTime = selectedDateTime,
                secondDateOrTime = now
            )

            // the difference is measured from the earlier to the later moment
            val difference = when (comparison) {
                // AFTER and EQUAL measure from now to the selection, and BEFORE measures the reverse.
                // ERROR yields null.
                DatesComparison.AFTER, DatesComparison.EQUAL -> timeDifference(
                    pattern = "yyyy-MM-dd HH:mm",
                    fromDateOrTime = now,
                    toDateOrTime = selectedDateTime
                )
                DatesComparison.BEFORE -> timeDifference(
                    pattern = "yyyy-MM-dd HH:mm",
                    fromDateOrTime = selectedDateTime,
                    toDateOrTime = now
                )
                else -> null
            }

            // An error comparison or a missing difference ends the submit silently.
            if (comparison.error() || difference == null) return@launch

            // A selection that is not later than now is reported with the minimal lead time in the
            // message.
            if (comparison.nowOrBefore()) {
                errorDialog(
                    context.getString(R.string.ordering_alert_title_date_time),
                    context.getString(
                        R.string.ordering_alert_message_date_time_is_less_than_required,
                        minDiffMinutes.formatMinutes(context)
                    )
                )
                return@launch
            }

            // With a minimal 30 and the default maximum of 2880, a difference of 20 or 3000
            // minutes is rejected, while 45 passes.
            if (comparison.after()) {
                val minutesDiff = difference.minutes
                if (minutesDiff < minDiffMinutes) {
                    errorDialog(
                        context.getString(R.string.ordering_alert_title_date_time),
                        context.getString(
                            R.string.ordering_alert_message_date_time_is_less_than_required,
                            minDiffMinutes.formatMinutes(context)
                        )
                    )
                    return@launch
                }
                if (minutesDiff > maxDiffMinutes) {
                    errorDialog(
                        context.getString(R.string.ordering_alert_title_date_time),
                        context.getString(
                            R.string.ordering_alert_message_date_time_is_greater_than_required,
                            maxDiffMinutes.formatMinutes(context)
                        )
                    )
                    return@launch
                }
            }

            // Checks the shop's schedule at the chosen date and resolved time; a Warning shows the
            // shop's schedule text.
            val workScheduleState =
                shop.workScheduleState(date = preDate, time = systemDateTime)

            if (workScheduleState is WorkScheduleState.Warning) {
                errorDialog(
                    context.getString(R.string.ordering_alert_title_shop_work_schedule),
                    context.getString(
                        R.string.ordering_alert_message_shop_work_schedule,
                        shop.workScheduleMessage(context)
                    )
                )
                return@launch
            }

            // An empty cart or a failed cart load stops the submit with no dialog.
            if (cart.isNullOrEmpty()) return@launch

            if (preInfo.deliveryType == PreOrderDeliveryType.DELIVERY) {

                // Only an offer explicitly marked false blocks delivery; a null offer or a null
                // flag passes.
                if (cart.any { it.offer?.supportsDelivery == false }) {
                    errorDialog(
                        context.getString(R.string.alert_attention),
                        context.getString(R.string.ordering_alert_message_offer_not_supported_delivery)
                    )
                    return@launch
                }

                // The total sums quantity times the price for a UNIT variant, or the weight
                // price for a WEIGHT one. Other types and null prices add 0. For example, 2 × 50 + 1
                // × 30 = 130, which is rejected against a minimum of 150. A missing minimum counts
                // as 0 and never blocks.
                if (cart.map { item: OfferItem ->
                        item.quantity * when (item.variant?.type) {
                            OfferItem.Type.UNIT -> {
                                item.variant?.price.asFloatOrZero()
                            }
                            OfferItem.Type.WEIGHT -> {
                                item.variant?.weightPrice.asFloatOrZero()
                            }
                            else -> 0f
                        }
                    }.sum() < shop.cashbackInfo?.minimalOrderAmount.asFloatOrZero()) {
                    errorDialog(
                        context.getString(R.string.alert_attention),
                        context.getString(
                            R.string.ordering_alert_message_minimal_total_price_required,
                            shop.cashbackInfo?.minimalOrderAmount
                        )
                    )
                    return@launch
                }
            }

            // Passes the shop's own id, the stored params and the loaded cart. The request uses
            // the resolved time held in systemDateTime.
            success(shop.id, preInfo, cart)
        }
    }
}
