/*
 * Feeds news from the view model into newsAdapter on the main dispatcher.
 */
package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.picker.AppDispatchers

internal suspend fun HomeFragment.collectNews() {
    // A newer value cancels any unfinished submission.
    viewModel?.news?.collectLatest {
        withContext(AppDispatchers.main) {
            newsAdapter.submitData(it)
        }
    }
}
