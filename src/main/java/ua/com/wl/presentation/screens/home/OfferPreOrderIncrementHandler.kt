/*
 * Forwards an increment of an offer's pre-order counter, with its id and price, to the view model,
 * after starting a shop schedule check.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ui.theme.data.source.remote.models.offers.OfferItem

class OfferPreOrderIncrementHandler(private val fragment: HomeFragment) :
    (OfferItem) -> Unit {

    override fun invoke(offer: OfferItem) {
        // The check runs in its own coroutine, so the counter changes without waiting for it.
        fragment.lifecycleScope.launch { fragment.checkShopWorkSchedule() }
        fragment.viewModel?.let { viewModel ->
            viewModel.incOfferPreOrderCounter(offer.id, offer.price)
        }
    }
}
