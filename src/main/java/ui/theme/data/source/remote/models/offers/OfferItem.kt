package ui.theme.data.source.remote.models.offers

import app.core.data.remote.model.common.promotion.OrderFlags
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType

/** An offer of a shop's menu, as the backend lists it; in the cart, [offerId] with its counter. */
data class OfferItem(
    val id: Int = 0,
    @JvmField val name: String? = null,
    val price: String? = null,
    @JvmField val description: String? = null,
    val isNovelty: Boolean = false,
    @JvmField val ingredients: String? = null,
    @JvmField val title: String? = null,
    @JvmField val weight: String? = null,
    @JvmField val volume: String? = null,
    val oldPrice: String? = null,
    /** Offers are available unless the backend says otherwise. */
    @JvmField val available: Boolean? = true,
    @JvmField val hasPromotions: Boolean? = null,
    @JvmField val promotionsHidden: Boolean? = null,
    val promotionType: PromotionOverallType? = null,
    val promotionText: String? = null,
    val bonuses: Int? = null,
    @JvmField val orderFlags: OrderFlags? = null,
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

    fun hasOldPrice(): Boolean = oldPrice != null

    fun hasBonuses(): Boolean = (bonuses ?: 0) > 0

    /** Whether it can be put in the cart: available and orderable. */
    fun canBuy(): Boolean = available == true && orderFlags?.canOrder == true
}
