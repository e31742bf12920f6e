package shared.core.common.utils.extensions

import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/** Runs the flow again (reloads its source). */
suspend fun Flow<*>.collectFlow() = collect()

/** Loads the list again. */
suspend fun PagingDataAdapter<*, *>.collectFlow() = refresh()
