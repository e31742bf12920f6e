/*
 * Handles a tap on a cash-back promotion item by opening the promotion screen. It builds PromoArgs
 * from the item's id and the current shop id.
 */
package ua.com.wl.presentation.screens.home

import lib.ui.common.util.ext.findNavControllerOrNull
import androidx.lifecycle.lifecycleScope
import io.uployal.dulindelivery.R
import app.client.core.shared.model.remote.promotions.details.PromotionItem
import ua.com.wl.presentation.screens.promotion.PromoArgs

class CashBackPromoClickHandler(private val fragment: HomeFragment) :
    (PromotionItem) -> Unit {

    override fun invoke(cashBackPromoItem: PromotionItem) {
        // launchWhenResumed suspends the block until the fragment is resumed, so navigation never
        // starts while the fragment is only paused or stopped.
        fragment.lifecycleScope.launchWhenResumed {
            fragment.findNavControllerOrNull(R.id.homeFragment)?.let { controller ->
                val promoId = cashBackPromoItem.id

                // The shop id falls back to 0 when either the view model or its shop is null.
                val shopId = fragment.viewModel?.getShop()?.id ?: 0
                // The remaining navigation flags keep their default values
                val navArgs = PromoArgs.DEFAULT.copy(
                    promoId,
                    shopId
                )

                controller.navigate(navArgs)
            }
        }
    }
}
