/*
 * Normalises the pre-order parameters of the current shop and saves the shop when they differ from
 * what it holds. Starting from the passed PreOrderInfo, it defaults a missing operator callback
 * and forces the delivery type when only one type is offered. Date and time are recomputed through
 * verifiedPreOrderParams(minutes) when they are missing, not in the future, sooner than the lead
 * time or beyond the configured maximum. With verifySchedule set, a time that hits a schedule
 * warning is also recomputed, and an alert is pushed through preOrderState. All of these steps run
 * only when the shop has cashbackInfo.
 */
package ua.com.wl.presentation.screens.cart.ordering

import io.uployal.dulindelivery.R
import core.app.base.data.datesOrderWith
import core.app.base.data.formatDate
import core.app.base.data.formattedWorkSchedule
import core.app.base.data.nowDateString
import core.app.base.data.nowLocalDateTimeString
import core.app.base.data.timeIntervalUntil
import core.app.base.data.updatePreOrderInfo
import core.app.base.data.workScheduleStateAt
import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import app.screens.cart.ordering.OrderingEvent
import app.picker.TimeInterval
import shared.support.common.extensions.helpers.nullify
import shared.support.common.extensions.helpers.offer
import shared.support.common.extensions.helpers.release
import shared.support.common.extensions.helpers.textLength
import ua.com.wl.data.extensions.verifiedPreOrderParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.utils.DatesComparison

suspend fun OrderingFragmentVM.verifyPreOrderParams(
        verifySchedule: Boolean,
        preOrderParams: PreOrderInfo
    ) {
        val touchPoint = fetchShop() ?: return
        val ctx = appContext
        // Lead time, normally stored by setDeliveryTime; while minutes is null the configured
        // minimal offset is used.
        val minutes: Int = this.minutes.value ?: configurator.preOrderMinTimeOffset
        // Upper bound, compared with between.minutes below; 2880 is passed as the default.
        val timeOffsetMax: Int = configurator.intValue("DLP_PRE_ORDER_TIME_OFFSET_MAX", 2880)
        var params: PreOrderInfo = preOrderParams

        // release sits in finally, so it runs even when offer throws.
        fun alert(title: String, message: String) {
            preOrderState.nullify()
            try {
                preOrderState.offer(OrderingEvent.AlertMessage(title, message))
            } finally {
                preOrderState.release()
            }
        }

        touchPoint.cashbackInfo?.let {
            var parameters: PreOrderInfo = params.copy()
            parameters.operatorCallback ?: run { parameters = parameters.copy(operatorCallback = PreOrderOperatorCallback.WAITING) }

            // When only one delivery type is available, it is forced
            if (it.preOrderAvailable == true) {
                // At most one branch applies; parameters keep their type if it already matches or
                // several types are offered.
                when {
                    it.deliveryAvailable == true && it.takeawayAvailable == false && it.inPlaceAvailable == false && parameters.deliveryType != PreOrderDeliveryType.DELIVERY -> parameters = parameters.copy(deliveryType = PreOrderDeliveryType.DELIVERY)
                    it.takeawayAvailable == true && it.deliveryAvailable == false && it.inPlaceAvailable == false && parameters.deliveryType != PreOrderDeliveryType.TAKEAWAY -> parameters = parameters.copy(deliveryType = PreOrderDeliveryType.TAKEAWAY)
                    it.inPlaceAvailable == true && it.deliveryAvailable == false && it.takeawayAvailable == false && parameters.deliveryType != PreOrderDeliveryType.IN_PLACE -> parameters = parameters.copy(deliveryType = PreOrderDeliveryType.IN_PLACE)
                }
            }

            // If either date or time is missing, the pair is recomputed before any comparison.
            parameters.takeIf {
                it.date != null && it.time != null
            } ?: run { parameters = parameters.verifiedPreOrderParams(minutes) }

            val date = parameters.date
            val time = parameters.time
            if (date != null && time != null) {
                val datetime: String = "$date $time"
                val now: String = nowLocalDateTimeString()
                // Compares the chosen moment with now at minute precision; AFTER means the chosen
                // time lies ahead.
                val datesOrder: DatesComparison = datesOrderWith("yyyy-MM-dd HH:mm", datetime, now)
                // Any other comparison result leaves between null, which sends the code to the
                // full recompute in the else branch.
                val between: TimeInterval? = when (datesOrder) {
                    DatesComparison.AFTER -> timeIntervalUntil("yyyy-MM-dd HH:mm", now, datetime)
                    DatesComparison.BEFORE -> timeIntervalUntil("yyyy-MM-dd HH:mm", datetime, now)
                    DatesComparison.EQUAL -> timeIntervalUntil("yyyy-MM-dd HH:mm", now, datetime)
                    else -> null
                }
                // The chosen time must lie between the minimal and the maximal offset from now
                if (!datesOrder.error() && between != null) {
                    // A time reported as now or earlier is always recomputed.
                    if (datesOrder.nowOrBefore()) parameters = parameters.verifiedPreOrderParams(minutes)
                    if (datesOrder.after()) {
                        // Example: now 12:00, chosen 12:30 gives between.minutes 30; with a lead
                        // time of 45, the time is recomputed.
                        if (between.minutes < minutes) parameters = parameters.verifiedPreOrderParams(minutes)
                        if (between.minutes > timeOffsetMax) {
                            // Too far ahead: if the chosen date is at most one day from today,
                            // only the time is replaced by formatDate("HH:mm", null); otherwise
                            // date and time are recomputed.
                            parameters = when (timeIntervalUntil("yyyy-MM-dd", nowDateString(), parameters.date).days <= 1) {
                                true -> parameters.copy(time = formatDate("HH:mm", null))
                                else -> parameters.verifiedPreOrderParams(minutes)
                            }
                        }
                    }
                } else parameters = parameters.verifiedPreOrderParams(minutes)
                // Checks date and time as read before the adjustments above; a Warning state
                // recomputes the parameters and shows the alert with the formatted work schedule.
                if (verifySchedule && touchPoint.workScheduleStateAt(date, time) is WorkScheduleState.Warning) {
                    parameters = parameters.verifiedPreOrderParams(minutes)
                    alert(
                        ctx.getString(R.string.ordering_alert_title_shop_work_schedule),
                        ctx.getString(R.string.ordering_alert_message_shop_work_schedule, touchPoint.formattedWorkSchedule(ctx))
                    )
                }
            }

            val comment = parameters.comment
            // An absent or zero-length comment is replaced by "1".
            if (comment == null || comment.textLength() == 0) parameters = parameters.copy(comment = "1")
            // A tableNumber held by the view model overrides the one in the parameters.
            tableNumber?.let { parameters = parameters.copy(tableNumber = it) }

            params = parameters
        }

        // Saves only on a difference, so unchanged parameters cause no saveShop call; without
        // cashbackInfo, params is still the passed value.
        if (params != touchPoint.preOrderInfo) {
            touchPoint.updatePreOrderInfo(params)
            shopsInteractor.saveShop(touchPoint)
        }
    }
