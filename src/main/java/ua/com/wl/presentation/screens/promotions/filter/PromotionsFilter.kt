package ua.com.wl.presentation.screens.promotions.filter

import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum
import java.io.Serializable

/** The promotions list's filter, given back under the result key "promotion_filter": [type] null means all. */
data class PromotionsFilter(val type: PromotionTypeEnum? = null) : Serializable
