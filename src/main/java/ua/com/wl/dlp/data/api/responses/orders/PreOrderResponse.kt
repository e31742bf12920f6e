/*
 * Models a stored pre-order and a preparation time as the backend answers them; the accessor
 * methods read the fields, and the payment method is wrapped in PaymentInfo.
 */
package ua.com.wl.dlp.data.api.responses.orders

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** A stored pre-order as the backend answers it. */
class PreOrderResponse(
    val id: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val image: String? = null,
    val paymentMethod: PreOrderPaymentMethod? = null,
    val paymentDetails: String? = null,
    val items: List<Item>? = null
) {
    fun orderId(): Int = id

    /**
     * Each call builds a new PaymentInfo that holds only the payment method.
     */
    fun paymentInfo(): PaymentInfo = PaymentInfo(paymentMethod)

    fun paymentDetails(): String? = paymentDetails

    class PaymentInfo(private val paymentMethod: PreOrderPaymentMethod?) {
        fun paymentMethod(): PreOrderPaymentMethod? = paymentMethod
    }

    class Item(val offerId: Int = 0, val name: String? = null, val quantity: Int = 0)
}

class PreparationTimeResponse(val minutes: Int = 0)
