/*
 * Top-level helpers that emit the sign-in screen's Message objects into a MutableSharedFlow, plus
 * plain LiveData read and write helpers.
 */
package common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM.Message

suspend fun setLoading(messages: MutableSharedFlow<Any?>) = messages.emit(Message.ShowWaitDialog<Unit>())

suspend fun hideLoading(messages: MutableSharedFlow<Any?>) = messages.emit(Message.Dismiss<Unit>())

suspend fun hideKeyboard(messages: MutableSharedFlow<Any?>) = messages.emit(Message.HideKeyboard<Unit>())

suspend fun sendEvent(messages: MutableSharedFlow<Any?>, event: Any) = messages.emit(event)

/**
 * Only the Throwable's message is passed on, and a null message stays null; the other three dialog
 * arguments are always null.
 */
suspend fun showError(messages: MutableSharedFlow<Any?>, error: Throwable) =
    messages.emit(Message.ShowErrorDialog<Unit>(error.message, null, null, null))

fun <T> requireValue(liveData: LiveData<T>): T = requireNotNull(liveData.value)

fun <T> updateValue(liveData: MutableLiveData<T>, value: T) {
    liveData.value = value
}
