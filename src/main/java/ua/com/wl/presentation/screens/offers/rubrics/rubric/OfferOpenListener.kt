/*
 * Opens the offer screen for a tapped card, passing the offer id and the fragment's shop id, with
 * the cart and pre-order flags always set to true.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import android.os.Bundle
import lib.ui.common.util.ext.findNavControllerOrNull
import io.uployal.dulindelivery.R
import ui.theme.data.source.remote.models.offers.OfferItem
import app.offers.rubrics.rubric.observers.RubricOffersFragment

/**
 * Переход на страницу Оффера при нажатии на соответствующую карточку
 */
class OfferOpenListener(private val fragment: RubricOffersFragment) : (OfferItem) -> Unit {

    override operator fun invoke(offer: OfferItem) {
        // If no controller is found for the rubrics destination, the tap is ignored.
        val controller = fragment.findNavControllerOrNull(R.id.rubricsFragment) ?: return
        // These key strings must match the ones the offer destination reads.
        val bundle = Bundle().apply {
            putInt("offer_id", offer.id)
            putInt("shop_id", fragment.shopId)
            putBoolean("is_cart_enabled", true)
            putBoolean("is_pre_order_allowed", true)
        }
        controller.navigate(R.id.offer, bundle)
    }
}
