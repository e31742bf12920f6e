/*
 * Forwards a decrement of an offer's pre-order counter, with its id and price, to the view model.
 * Does nothing if the view model is null.
 */
package ua.com.wl.presentation.screens.home

import ui.theme.data.source.remote.models.offers.OfferItem

class OfferPreOrderDecrementHandler(private val fragment: HomeFragment) :
    (OfferItem) -> Unit {

    override fun invoke(offer: OfferItem) {
        fragment.viewModel?.let { viewModel ->
            viewModel.decOfferPreOrderCounter(offer.id, offer.price)
        }
    }
}
