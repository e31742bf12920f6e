/*
 * Feeds each offers value into the list adapter on the main dispatcher. collectLatest drops an
 * unfinished submit when newer data arrives.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import app.picker.AppDispatchers
import app.offers.rubrics.rubric.observers.RubricOffersFragment

/**
 * Объявляет подписчика на данные о предложениях
 */
suspend fun RubricOffersFragment.observeViewModel() {
    viewModel?.offers?.collectLatest {
        withContext(AppDispatchers.main.immediate) {
            adapter.submitData(it)
        }
    }
}
