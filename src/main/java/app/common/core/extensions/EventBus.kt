/*
 * Passes values between screens through one shared flow of key-value pairs; listeners filter by
 * key and by type.
 */
package app.common.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

/** Results one screen posts for another, under string keys. */
object EventBus {

    private val events = MutableSharedFlow<Pair<String, Any>>(extraBufferCapacity = 16)

    fun post(key: String, value: Any) {
        // With no collector the value is lost; with slow collectors, tryEmit drops it once 16
        // values are buffered.
        events.tryEmit(key to value)
    }

    fun <T : Any> on(key: String, type: KClass<T>): Flow<T> =
        events.filter { it.first == key }.map { it.second }.filterIsInstance(type)
}
