package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.picker.AppDispatchers

internal suspend fun HomeFragment.collectRefreshedPagingData() {
    viewModel?.refreshedPagingData?.collectLatest {
        withContext(AppDispatchers.main) {
            // submitData suspends; a newer emission cancels it through collectLatest.
            adapter.submitData(it)
        }
    }
}
