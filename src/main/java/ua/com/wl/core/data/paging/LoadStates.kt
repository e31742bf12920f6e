package ua.com.wl.core.data.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.CoroutineScope

/** The adapter's load states, followed while [scope] lives. */
fun loadStateLiveData(adapter: PagingDataAdapter<*, *>, scope: CoroutineScope): LiveData<CombinedLoadStates> =
    adapter.loadStateFlow.asLiveData(scope.coroutineContext)
