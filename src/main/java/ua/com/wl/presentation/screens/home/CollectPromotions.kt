package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.picker.AppDispatchers

/**
 * Returns at once, collecting nothing, when viewModel or promotions is null.
 */
internal suspend fun HomeFragment.collectPromotions() {
    viewModel?.promotions?.collectLatest {
        // collectLatest cancels this submission if newer paging data arrives first.
        withContext(AppDispatchers.main) {
            submitPromotions(it)
        }
    }
}
