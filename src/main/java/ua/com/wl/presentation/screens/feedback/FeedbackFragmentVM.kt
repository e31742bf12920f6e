/*
 * Backs a feedback form. On ON_CREATE it fills name and email from the consumer profile stream and
 * starts applying form edit events to the name, email and message fields. Both collectors write
 * name and email, so the latest emission from either source wins. sendFeedback reads the current
 * field values and reports progress and outcome through sendState.
 */
package ua.com.wl.presentation.screens.feedback

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.picker.AppDispatchers
import app.ui.state.Resource
import app.base.core.presentation.state.UiEvent
import ua.com.wl.ui.state.feedback.events.FeedbackUiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.domain.Result
import shared.utils.common.ext.state.setError
import shared.utils.lifecycle.state.extensions.setFailure
import shared.utils.common.ext.state.setSuccess
import common.extensions.updateValue
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

class FeedbackFragmentVM(
    application: Application,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * StateFlow does not re-emit a value equal to the current one, so an event equal to the last
     * event is not delivered again.
     */
    internal val uiEvents = MutableStateFlow<UiEvent>(UiEvent.Idle)
    internal val sendState = MutableStateFlow<Resource<Unit>>(Resource.Idle)

    val userName = MutableLiveData<String?>()
    val userEmail = MutableLiveData<String?>()
    /**
     * Written only by MessageChanged events, so it stays null until the user types.
     */
    private val message = MutableLiveData<String?>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeProfileChanges() {
        viewModelScope.launch(AppDispatchers.main) {
            // A null profile sets both fields to empty strings. Each new profile emission
            // overwrites whatever the user has typed.
            consumerInteractor.userProfile().collectLatest { value ->
                userName.updateValue(value?.name ?: "")
                userEmail.updateValue(value?.email ?: "")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            // Idle and any other event type match no branch and are ignored. Collection lasts
            // until viewModelScope is cancelled.
            uiEvents.collect { value ->
                when (value) {
                    is FeedbackUiEvent.NameChanged -> userName.updateValue(value.value)
                    is FeedbackUiEvent.EmailChanged -> userEmail.updateValue(value.value)
                    is FeedbackUiEvent.MessageChanged -> message.updateValue(value.value)
                }
            }
        }
    }

    /**
     * Name and email may be null; with no message typed the send fails without a request. Each
     * present value is trimmed before sending.
     */
    suspend fun sendFeedback() {
        // Set on the caller's context before any field is read, so observers see Loading even when
        // the message is missing.
        sendState.value = Resource.Loading

        val result = withContext(AppDispatchers.main) {
            // A missing message returns an Error without calling the interactor. That Error then
            // reaches onError below, so sendState holds the IllegalStateException.
            val text = message.value?.trim() ?: return@withContext Result.Error(IllegalStateException("No message"))
            consumerInteractor.sendFeedback(
                name = userName.value?.trim(),
                email = userEmail.value?.trim(),
                message = text,
                isSubscriptionInquiry = false,
                version = "2022.02.17.14.05"
            )
        }

        result
            .onSuccess { sendState.setSuccess() }
            .onFailure { sendState.setFailure() }
            .onError { error -> sendState.setError(error) }
    }

}
