package app.shared.core.domain.data.db.entities.embedded.preorder

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** The consumer's choices for a shop's pre-order; [date] is "yyyy-MM-dd", [time] "HH:mm". */
data class PreOrderInfo(
    val date: String? = null,
    val time: String? = null,
    val deliveryType: PreOrderDeliveryType? = null,
    val operatorCallback: PreOrderOperatorCallback? = null,
    val paymentMethod: PreOrderPaymentMethod? = null,
    val comment: String? = null,
    val promoCode: String? = null,
    val tableNumber: String? = null,
    val pickupId: String? = null,
    val recipientName: String? = null,
    val street: String? = null,
    val entrance: String? = null,
    val flat: String? = null,
    val floor: String? = null
)
