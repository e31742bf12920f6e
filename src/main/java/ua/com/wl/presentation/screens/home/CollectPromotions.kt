package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.picker.AppDispatchers

/**
 * Returns at once, collecting nothing, when viewModel or pagingData is null.
 */
internal suspend fun HomeFragment.collectPagingData() {
    viewModel?.pagingData?.collectLatest {
        // collectLatest cancels this submission if newer paging data arrives first.
        withContext(AppDispatchers.main) {
            submitPagingData(it)
        }
    }
}
