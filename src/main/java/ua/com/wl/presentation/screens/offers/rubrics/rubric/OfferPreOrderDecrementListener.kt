/*
 * Handles the decrement tap on an offer card: it shows the bottom bar, then lowers the pre-order
 * count for that offer id and price.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import ua.com.wl.presentation.screens.main.MainActivity
import ui.theme.data.source.remote.models.offers.OfferItem
import app.offers.rubrics.rubric.observers.RubricOffersFragment

/**
 * Уменьшить количество Оффера в ПредЗаказе
 */
class OfferPreOrderDecrementListener(private val fragment: RubricOffersFragment) : (OfferItem) -> Unit {

    override operator fun invoke(offer: OfferItem) {
        (fragment.activity as MainActivity).isBottomBarVisible.value = true
        // This runs after the bar update, so the bar still appears when there is no view model.
        val viewModel = fragment.viewModel ?: return
        viewModel.decOfferPreOrderCounter(offer.id, offer.price)
    }
}
