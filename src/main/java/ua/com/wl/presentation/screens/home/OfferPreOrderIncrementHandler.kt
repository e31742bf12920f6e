package ua.com.wl.presentation.screens.home

import r.a.a.f.d.c.c.e.a as OfferItem

class OfferPreOrderIncrementHandler(private val fragment: HomeFragment) :
    (OfferItem) -> Unit {

    override fun invoke(offer: OfferItem) {
        // The schedule check runs on every increment, before the counter changes, even when the
        // view model is null.
        fragment.checkShopWorkSchedule()
        fragment.viewModel?.let { viewModel ->
            val offerId = offer.id
            val offerPrice = offer.price
            viewModel.incOfferPreOrderCounter(offerId, offerPrice)
        }
    }
}
