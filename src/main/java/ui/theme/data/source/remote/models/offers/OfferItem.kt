package ui.theme.data.source.remote.models.offers

/** An offer of a shop's menu, as the backend lists it; in the cart, [offerId] with its counter. */
data class OfferItem(
    val id: Int = 0,
    val name: String? = null,
    val price: String? = null,
    val description: String? = null,
    val isNovelty: Boolean = false,
    val ingredients: String? = null,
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
