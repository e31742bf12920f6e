/*
 * Builds the body of a new pre-order. toPreOrderRequest copies a PreOrderInfo's choices and joins
 * its date and the given time with a space into dateTime. It sends the delivery type as its value,
 * and the payment method and callback as their names. Each cart offer becomes an Item.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import ui.theme.data.source.remote.models.offers.OfferItem

/** The body of a new pre-order: [dateTime] is "yyyy-MM-dd HH:mm". */
class PreOrderRequest(
    val shopId: Int,
    val dateTime: String,
    val deliveryType: String?,
    val paymentMethod: String?,
    val operatorCallback: String?,
    val comment: String?,
    val promoCode: String?,
    val tableNumber: String?,
    val pickupId: String?,
    val recipientName: String?,
    val street: String?,
    val entrance: String?,
    val flat: String?,
    val floor: String?,
    val items: List<Item>
) {
    /**
     * Keeps only the offer id and the quantity of each cart entry.
     */
    class Item(val offerId: Int, val quantity: Int)
}

/** The pre-order of [cart] at [shopId] on this info's date at [time] ("HH:mm"). */
fun PreOrderInfo.toPreOrderRequest(shopId: Int, time: String, cart: List<OfferItem>) = PreOrderRequest(
    shopId = shopId,
    dateTime = "$date $time",
    deliveryType = deliveryType?.value,
    paymentMethod = paymentMethod?.name,
    operatorCallback = operatorCallback?.name,
    comment = comment,
    promoCode = promoCode,
    tableNumber = tableNumber,
    pickupId = pickupId,
    recipientName = recipientName,
    street = street,
    entrance = entrance,
    flat = flat,
    floor = floor,
    items = cart.map { PreOrderRequest.Item(it.offerId, it.quantity) }
)
