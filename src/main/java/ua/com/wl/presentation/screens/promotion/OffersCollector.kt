package ua.com.wl.presentation.screens.promotion

import kotlinx.coroutines.flow.collectLatest

class OffersCollector(
    private val fragment: PromotionFragment
) {
    suspend fun collect() {
        val viewModel = fragment.viewModel ?: return
        // Newer paging data cancels submission of the older, and a null flow collects nothing.
        viewModel.offers?.collectLatest {
            fragment.offersAdapter.submitData(it)
        }
    }
}
