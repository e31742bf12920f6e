package core.app.base.data.model.remote.shop.details.preorder.cashback.slots

/** A delivery price that applies from a minimal order sum. */
class PreOrderTimeSlot(private val minOrderSum: String? = null, private val price: String? = null) {
    fun minOrderSum(): String? = minOrderSum

    fun price(): String? = price
}
