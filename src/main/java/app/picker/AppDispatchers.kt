/*
 * Gives the IO and main coroutine dispatchers. main reads Dispatchers.Main on every access.
 */
package app.picker

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object AppDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO
    val main: MainCoroutineDispatcher get() = Dispatchers.Main
}
