package shared.android.kotlin.ext.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.CoroutineContext

/** A value from this and [other] once both have one, recomputed whenever either changes. */
fun <A, B, R> LiveData<A>.combineWith(other: LiveData<B>, block: (A, B) -> R): LiveData<R> =
    MediatorLiveData<R>().also { result ->
        result.addSource(this) { first -> other.value?.let { result.value = block(first, it) } }
        result.addSource(other) { second -> value?.let { result.value = block(it, second) } }
    }

/** The context flows are turned into LiveData in. */
fun liveDataContext(): CoroutineContext = Dispatchers.Main

/** Sends [event] without waiting; it is dropped when the channel is full or closed. */
fun <T> SendChannel<T>.offerEvent(event: T) {
    trySend(event)
}
