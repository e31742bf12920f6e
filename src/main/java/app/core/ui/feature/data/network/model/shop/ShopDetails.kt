package app.core.ui.feature.data.network.model.shop

import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** A shop: in the establishments list its distance (km) from the given coordinates, when known; its pre-order settings: working hours ("HH:mm"), delivery types, pickup points, payment methods. */
class ShopDetails(
    val id: Int = 0,
    val name: String? = null,
    val address: String? = null,
    val distance: Double? = null,
    val openTime: String? = null,
    val closeTime: String? = null,
    val deliveryPrice: Float? = null,
    val paymentMethods: List<PreOrderPaymentMethod>? = null,
    val pickups: List<Pickup>? = null,
    val cashbackInfo: CashbackInfo? = null,
    var preOrderInfo: PreOrderInfo? = null
) {
    fun getCurrentPriceBySubtotal(): Float? = deliveryPrice

    class Pickup(val id: String = "", val name: String = "")

    class CashbackInfo(
        val minimalOrderAmount: String? = null,
        val preOrderAvailable: Boolean? = null,
        val deliveryAvailable: Boolean? = null,
        val takeawayAvailable: Boolean? = null,
        val inPlaceAvailable: Boolean? = null,
        val daySlots: DaySlots? = null
    )

    class DaySlots(val deliverySlot: Slot? = null, val takeawaySlot: Slot? = null)

    class Slot(val minutes: Int? = null)
}
