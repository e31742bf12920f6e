package app.shared.core.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The flow used when there is nothing to observe: it emits nothing. */
fun <T> fallbackFlow(): Flow<T> = emptyFlow()
