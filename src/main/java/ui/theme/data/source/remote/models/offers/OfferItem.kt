package ui.theme.data.source.remote.models.offers

/** An offer in the cart with its counter. */
class OfferItem(
    val offerId: Int = 0,
    val quantity: Int = 0,
    val variant: Variant? = null,
    val offer: Offer? = null,
    val selected: Boolean? = null
) {
    /** [price] per unit, or [weightPrice] for a weighed offer. */
    class Variant(val type: Type? = Type.UNIT, val price: String? = null, val weightPrice: String? = null)

    enum class Type { UNIT, WEIGHT }

    class Offer(val supportsDelivery: Boolean? = null)
}
