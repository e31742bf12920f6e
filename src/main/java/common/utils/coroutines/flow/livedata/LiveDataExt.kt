package common.utils.coroutines.flow.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import app.ui.state.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import ui.theme.presentation.state.BookingEvent
import ui.theme.presentation.state.screens.booking.ResourceUpdate
import kotlin.coroutines.CoroutineContext

/** The context a flow turned into LiveData is collected in. */
fun flowLiveDataContext(): CoroutineContext = Dispatchers.Default

fun <T> LiveData<T>.currentValue(): T? = value

suspend fun <T> LiveDataScope<Resource<T>>.emitLoading(refresh: Boolean) = emit(Resource.Loading)

suspend fun LiveDataScope<Resource<Unit>>.emitSuccess() = emit(Resource.Success(Unit))

/** The server refused or failed the work. */
suspend fun <T> LiveDataScope<Resource<T>>.emitFailure() = emit(Resource.ApiError)

suspend fun <T> LiveDataScope<Resource<T>>.emitError(t: Throwable) = emit(Resource.Error(t))

/** The work ended; an error stays shown (with its retry). */
suspend fun <T> LiveDataScope<Resource<T>>.emitCompleted() {
    if (latestValue !is Resource.Error) emit(Resource.Ready)
}

/** Shows [update] over [last]: work going on, or its outcome (a failure, or [last] again). */
suspend fun <T> LiveDataScope<Resource<T>>.emitUpdate(last: Resource<T>, update: ResourceUpdate) = emit(
    when (update) {
        is ResourceUpdate.Loading -> Resource.Loading
        is ResourceUpdate.Status -> update.t?.let { Resource.Error(it) } ?: Resource.ApiError
    }
)

suspend fun <T> LiveDataScope<Resource<T>>.emitRestored(last: Resource<T>) = emit(last)

/** Back to the first event, so that any later event is taken as new. */
fun MutableStateFlow<BookingEvent>.reset() {
    value = BookingEvent.RetryEvent
}
