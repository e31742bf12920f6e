package ua.com.wl.presentation.screens.promotion

import kotlinx.coroutines.flow.collectLatest

class OffersCollector(
    private val fragment: PromotionFragment
) {
    suspend fun collect() {
        val viewModel = fragment.viewModel ?: return
        // Newer paging data cancels submission of the older.
        viewModel.flow.collectLatest {
            fragment.offersAdapter.submitData(it)
        }
    }
}
