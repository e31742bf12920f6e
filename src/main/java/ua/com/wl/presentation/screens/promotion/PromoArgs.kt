/*
 * Describes navigation to the promotion screen: a promotion id plus a shop id and two cart flags,
 * all optional except the id. Each read of arguments builds a new Bundle from these fields.
 */
package ua.com.wl.presentation.screens.promotion

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.dulindelivery.R

/** Opens the promotion screen (the arguments PromotionFragmentArgs reads). */
data class PromoArgs(
    val promotionId: Int,
    val shopId: Int = 0,
    val isCartEnabled: Boolean = false,
    val isPreOrderAllowed: Boolean = false
) : NavDirections {

    override val actionId: Int get() = R.id.promotionFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // These keys must match the names the promotion screen reads.
            putInt("promotion_id", promotionId)
            putInt("shop_id", shopId)
            putBoolean("is_cart_enabled", isCartEnabled)
            putBoolean("is_pre_order_allowed", isPreOrderAllowed)
        }

    companion object {
        /**
         * Promotion 0 with shop 0 and both flags false.
         */
        val DEFAULT = PromoArgs(0)
    }
}
