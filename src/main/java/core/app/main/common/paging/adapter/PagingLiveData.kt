/*
 * Maps Paging's combined load states to the app's own LoadState and exposes them as LiveData
 * running in the owner's lifecycle scope.
 */
package core.app.main.common.paging.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import app.client.core.ui.offers.LoadState
import kotlinx.coroutines.flow.map
import androidx.paging.LoadState as PagingLoadState

/** The adapter's load states as [LoadState]s, collected while [owner] lives. */
fun PagingDataAdapter<*, *>.collectPagingLiveData(owner: LifecycleOwner): LiveData<LoadState> =
    loadStateFlow.map { states ->
        when {
            // Order matters: a running refresh wins over an append, and a refresh error is
            // reported only when nothing is loading. Append errors end up as Loaded.
            states.refresh is PagingLoadState.Loading -> LoadState.Loading(true)
            states.append is PagingLoadState.Loading -> LoadState.Loading(false)
            states.refresh is PagingLoadState.Error -> LoadState.Error((states.refresh as PagingLoadState.Error).error)
            else -> LoadState.Loaded
        }
    }.asLiveData(owner.lifecycleScope.coroutineContext)
