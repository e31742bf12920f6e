/*
 * Stores in minutes the lead time for the shop's chosen delivery type. Delivery and takeaway use
 * their day slot's minutes; a missing slot, missing minutes or any other type falls back to
 * configurator.preOrderMinTimeOffset. If fetchShop yields null, the function returns early and
 * minutes is left untouched.
 */
package ua.com.wl.presentation.screens.cart.ordering

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

internal suspend fun OrderingFragmentVM.setDeliveryTime() {
        val touchPoint = fetchShop() ?: return
        val deliveryType = touchPoint.preOrderInfo?.deliveryType?.value
        val minutes: Int = when {
            deliveryType == PreOrderDeliveryType.DELIVERY.value -> {
                touchPoint.cashbackInfo?.daySlots?.deliverySlot?.minutes ?: configurator.preOrderMinTimeOffset
            }
            deliveryType == PreOrderDeliveryType.TAKEAWAY.value -> {
                touchPoint.cashbackInfo?.daySlots?.takeawaySlot?.minutes ?: configurator.preOrderMinTimeOffset
            }
            else -> configurator.preOrderMinTimeOffset
        }
        this.minutes.value = minutes
    }
