package app.base.core.ui.state

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import app.ui.state.Resource
import kotlinx.coroutines.flow.MutableStateFlow

/** What a screen asks of its loader: load again after a failure ([RetryEvent]) or reload fresh data ([Refresh]). */
sealed class RetryEvents {

    object RetryEvent : RetryEvents()

    object Refresh : RetryEvents()

    /** Nothing asked (after a load ended), so the next retry or refresh is a new value. */
    object None : RetryEvents()
}

fun MutableStateFlow<RetryEvents>.resetEvent() {
    value = RetryEvents.None
}

/** A first load or a retry shows the loading state; a refresh keeps what is shown (the pull indicator runs). */
suspend fun LiveDataScope<Resource<Unit>>.emitLoadingState(forceRefresh: Boolean) {
    if (!forceRefresh) emit(Resource.Loading)
}

fun <T> MutableLiveData<T>.update(value: T) {
    this.value = value
}
