package app.client.core.shared.model.remote.promotions.details

import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum

/** A promotion of a shop, as listed; its page adds the description and the links ([imageUrls]). */
class PromotionItem(
    val id: Int = 0,
    val title: String? = null,
    val type: PromotionTypeEnum? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val imageUrls: List<String>? = null
)
