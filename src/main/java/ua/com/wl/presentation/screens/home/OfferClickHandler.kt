/*
 * Opens the offer screen for a tapped offer item. It passes the offer id, the current shop id and
 * two boolean flags in a hand-built Bundle instead of generated arguments.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import lib.ui.common.util.ext.findNavControllerOrNull
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import io.uployal.dulindelivery.R
import ui.theme.data.source.remote.models.offers.OfferItem

class OfferClickHandler(private val fragment: HomeFragment) :
    (OfferItem) -> Unit {

    override fun invoke(offerItem: OfferItem) {
        // Unlike the promotion handlers, this uses plain launch, so navigation does not wait for
        // the resumed state.
        fragment.lifecycleScope.launch {
            fragment.findNavControllerOrNull(R.id.homeFragment)?.let { controller ->
                val offerId: Int = offerItem.id
                // Falls back to 0 when there is no view model or no shop.
                val shopId: Int = fragment.viewModel?.getShop()?.id ?: 0
                val bundle = Bundle().apply {
                    putInt("offer_id", offerId)
                    putInt("shop_id", shopId)
                    // Both flags are always set to true by this handler.
                    putBoolean("is_cart_enabled", true)
                    putBoolean("is_pre_order_allowed", true)
                }

                controller.navigate(R.id.offer, bundle)
            }
        }
    }
}
