package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shared.core.data.compareDates
import app.shared.core.data.currentDateTime
import app.shared.core.data.formatDate
import app.shared.core.data.formatMinutes
import app.shared.core.data.timeDifference
import app.shared.core.data.workScheduleMessage
import app.shared.core.data.workScheduleState
import app.shared.core.data.model.db.entities.cart.OfferItem
import app.shared.core.data.model.db.entities.embedded.shop.PreOrderInfo
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import app.shared.core.ui.state.alert.message.AlertMessage
import app.shared.core.ui.state.resource.failure
import app.shared.core.ui.state.resource.loading
import app.picker.AppDispatchers
import base.app.utils.extensions.common.asFloatOrZero
import base.app.utils.extensions.common.asText
import base.app.utils.extensions.common.hideLoading
import base.app.utils.extensions.common.setAlert
import base.app.utils.extensions.common.showLoading
import io.uployal.dulindelivery.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.toPreOrderRequest

class OrderingFragmentVM : ViewModel() {

    fun createPreOrder() {

        viewModelScope.launch {
            val shop = fetchShop() ?: return@launch

            val time = minutes.value ?: configurator.preOrderMinTimeOffset

            // One minute is added to the offset so the default time still clears the minimum when
            // the comparison below runs a moment later. For example, an offset of 30 gives now
            // plus 31 minutes.
            var systemDateTime = dateAfterMinutes(minutes = time + 1).formatDate()

            val context = context()
            // This comes from the same source as time, so it is a count of minutes and is compared
            // against difference.minutes below.
            val minDiffSeconds: Int = minutes.value ?: configurator.preOrderMinTimeOffset
            // The default of 2880 minutes caps a pre-order at 48 hours ahead.
            val maxDiffSeconds: Int = configurator.getInt(
                "DLP_PRE_ORDER_TIME_OFFSET_MAX",
                2880
            )

            val cart = fetchCart()

            val success: (shopId: Int, preOrderParams: PreOrderInfo, cart: List<OfferItem>) -> Unit =
                { shopId: Int, preOrderParams: PreOrderInfo, cart: List<OfferItem> ->

                    viewModelScope.launch {
                        preOrderState.loading()

                        val result = withContext(AppDispatchers.io) {
                            // The request time is recomputed when the request runs, from the
                            // offset alone. The preInfo.time that was validated below does not
                            // feed into it.
                            val endTime = (minutes.value
                                ?: configurator.preOrderMinTimeOffset) + 1
                            val dateTime =
                                dateAfterMinutes(minutes = endTime).formatDate()

                            preOrderParams.toPreOrderRequest(shopId, dateTime, cart).run {
                                ordersInteractor.createPreOrder(this)
                            }
                        }

                        result
                            .onLoading { preOrderState.showLoading() }
                            .onSuccess { item ->
                                val paymentMethod = item?.paymentInfo()?.paymentMethod()
                                // Only payment method ordinal 2 with a non-null item opens the
                                // payment alert. Every other success clears the alert.
                                if (item != null && paymentMethod?.ordinal == 2) {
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

            // Loading is hidden in finally, so the spinner does not stay up even if setAlert
            // throws.
            val errorDialog: (title: String, message: String) -> Unit = { title, message ->
                preOrderState.showLoading()
                try {
                    preOrderState.setAlert(AlertMessage.Dialog(title, message))
                } finally {
                    preOrderState.hideLoading()
                }
            }

            // Without pre-order info the flow ends with no dialog.
            val preInfo = shop.preOrderInfo ?: return@launch

            // the selected time may not be earlier than the minimal allowed one
            preInfo.time!!.also {
                systemDateTime = if (it > systemDateTime) it else systemDateTime
            }

            val preDate = preInfo.date
            if (preDate == null) {
                errorDialog(
                    context.getString(R.string.alert_attention),
                    context.getString(R.string.ordering_alert_message_date_time_require)
                )
                return@launch
            }

            // preDate and systemDateTime must join to match the "yyyy-MM-dd HH:mm" pattern, or the
            // comparison below reports an error.
            val selectedDateTime = "$preDate $systemDateTime"
            val now = currentDateTime()
            val comparison = compareDates(
                pattern = "yyyy-MM-dd HH:mm",
                firstDateOrTime = selectedDateTime,
                secondDateOrTime = now
            )

            // the difference is measured from the earlier to the later moment
            val difference = when (comparison.ordinal) {
                // Ordinals 1 and 3 measure from now to the selection, and 2 measures the reverse.
                // Any other ordinal yields null.
                1, 3 -> timeDifference(
                    pattern = "yyyy-MM-dd HH:mm",
                    fromDateOrTime = now,
                    toDateOrTime = selectedDateTime
                )
                2 -> timeDifference(
                    pattern = "yyyy-MM-dd HH:mm",
                    fromDateOrTime = selectedDateTime,
                    toDateOrTime = now
                )
                else -> null
            }

            // An unparsable comparison or a null difference ends the flow with no dialog.
            if (comparison.error() || difference == null) return@launch

            if (comparison.nowOrBefore()) {
                errorDialog(
                    context.getString(R.string.ordering_alert_title_date_time),
                    context.getString(
                        R.string.ordering_alert_message_date_time_is_less_than_required,
                        minDiffSeconds.formatMinutes(context)
                    )
                )
                return@launch
            }

            if (comparison.after()) {
                val minutesDiff = difference.minutes
                // With an offset of 30, a selection 20 minutes ahead is rejected and one 45
                // minutes ahead passes.
                if (minutesDiff < minDiffSeconds) {
                    errorDialog(
                        context.getString(R.string.ordering_alert_title_date_time),
                        context.getString(
                            R.string.ordering_alert_message_date_time_is_less_than_required,
                            minDiffSeconds.formatMinutes(context)
                        )
                    )
                    return@launch
                }
                if (minutesDiff > maxDiffSeconds) {
                    errorDialog(
                        context.getString(R.string.ordering_alert_title_date_time),
                        context.getString(
                            R.string.ordering_alert_message_date_time_is_greater_than_required,
                            maxDiffSeconds.formatMinutes(context)
                        )
                    )
                    return@launch
                }
            }

            // The schedule is checked at systemDateTime, which may have been raised to
            // preInfo.time.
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

            // An empty or null cart ends the flow silently, after the time and schedule dialogs
            // have had their chance.
            if (cart.isNullOrEmpty()) return@launch

            if (preInfo.deliveryType == PreOrderDeliveryType.DELIVERY) {

                // Only offers that explicitly report false block delivery. A null offer or null
                // flag passes.
                if (cart.any { it.offer?.supportsDelivery == false }) {
                    errorDialog(
                        context.getString(R.string.alert_attention),
                        context.getString(R.string.ordering_alert_message_offer_not_supported_delivery)
                    )
                    return@launch
                }

                // The total sums quantity times the price for variant ordinal 0, or the weight
                // price for ordinal 1. Other types and null prices add 0. For example, 2 × 50 + 1
                // × 30 = 130, which is rejected against a minimum of 150. A missing minimum counts
                // as 0 and never blocks.
                if (cart.map { item: OfferItem ->
                        item.quantity * when (item.variant?.type?.ordinal) {
                            0 -> {
                                item.variant?.price.asFloatOrZero()
                            }
                            1 -> {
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

            // Submission runs in its own coroutine, so this launch ends once all checks have
            // passed.
            success(shop.id, preInfo, cart)
        }
    }
}
