package lib.support.common.extensions.ktx

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The context a liveData builder runs in beside its own (the main thread). */
fun liveDataContext(): CoroutineContext = EmptyCoroutineContext
