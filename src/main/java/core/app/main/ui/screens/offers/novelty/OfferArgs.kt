/*
 * Packs the offer screen's four arguments into a Bundle under fixed snake_case keys, ids as Int
 * and flags as Boolean.
 */
package core.app.main.ui.screens.offers.novelty

import android.os.Bundle
import androidx.core.os.bundleOf

/** The arguments of the offer screen. */
object OfferArgs {
    fun toBundle(offerId: Int, shopId: Int, isCartEnabled: Boolean, isPreOrderAllowed: Boolean): Bundle = bundleOf(
        "offer_id" to offerId, "shop_id" to shopId, "is_cart_enabled" to isCartEnabled,
        "is_pre_order_allowed" to isPreOrderAllowed
    )
}
