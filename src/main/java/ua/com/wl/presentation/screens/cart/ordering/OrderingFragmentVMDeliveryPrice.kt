package ua.com.wl.presentation.screens.cart.ordering

import core.app.base.data.toFloatAmount
import core.app.base.data.model.remote.shop.details.preorder.cashback.slots.PreOrderTimeSlot
import app.core.ui.feature.data.network.model.shop.CartSummary

/** Price of the last slot whose minimal sum the cart total reaches; -1 without such a slot, 0 without a cart. */
fun deliveryPrice(preOrderTimeSlots: List<PreOrderTimeSlot>?, cartSummary: CartSummary?): Float {
    return when {
        preOrderTimeSlots.isNullOrEmpty() -> -1f
        cartSummary != null -> {
            val subTotal = cartSummary.total
            // Later slots win. With minimal sums 0 and 500, a total of 600 takes the second slot's
            // price and a total of 300 the first.
            val timeSlot = preOrderTimeSlots.lastOrNull { subTotal >= it.minOrderSum().toFloatAmount() }
            timeSlot?.price()?.toFloatAmount() ?: -1f
        }
        else -> 0f
    }
}
