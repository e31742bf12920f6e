/*
 * Feeds the view model's novelties paging stream into its adapter on the main thread, and
 * collectLatest cancels an unfinished submit when newer data arrives.
 */
package ua.com.wl.presentation.screens.home

import app.picker.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.observeNovelties() {
    viewModel?.novelties?.collectLatest {
        withContext(AppDispatchers.main.immediate) {
            noveltiesAdapter.submitData(it)
        }
    }
}
