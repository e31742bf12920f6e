/*
 * Handles the add tap on an offer card: it starts a schedule check, shows the bottom bar and
 * raises the pre-order count for the offer.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ua.com.wl.presentation.screens.main.MainActivity
import ui.theme.data.source.remote.models.offers.OfferItem
import app.offers.rubrics.rubric.observers.RubricOffersFragment

/**
 * Добавить Оффер в ПредЗаказ
 */
class OfferPreOrderListener(private val fragment: RubricOffersFragment) : (OfferItem) -> Unit {

    override operator fun invoke(offer: OfferItem) {
        fragment.run {
            // The check runs as its own coroutine, so the increment below neither waits for it nor
            // depends on whether a warning dialog appears.
            lifecycleScope.launch {
                checkShopWorkSchedule()
            }
            (activity as MainActivity).isBottomBarVisible.value = true
            val viewModel = viewModel ?: return
            viewModel.incOfferPreOrderCounter(offer.id, offer.price)
        }
    }
}
