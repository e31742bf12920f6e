/*
 * Runs a login screen's authentication. The login text lives in `login`. `authenticate` reads it
 * on the IO dispatcher and publishes the outcome through `authResult`. A collector started on
 * ON_CREATE copies the text of each `MessageEvent` pushed into `uiEvents` into `login`, so such
 * events only take effect after that collector is running.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.picker.AppDispatchers
import app.client.core.common.domain.interactor.AuthInteractor
import app.base.core.data.isEmail
import app.base.core.data.remote.api.requests.auth.AuthRequest
import app.ui.state.Resource
import app.base.core.presentation.state.UiEvent
import app.base.core.presentation.state.screens.auth.AuthState
import app.base.core.presentation.state.screens.auth.events.MessageEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.utils.common.ext.state.disableLoading
import shared.utils.common.ext.state.set
import shared.utils.common.ext.state.setContent
import shared.utils.common.ext.state.setError
import shared.utils.common.ext.state.startLoading
import shared.utils.common.ext.state.stopRefreshing
import shared.utils.common.ext.state.toStringOrEmpty
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

class AuthenticationFragmentVM(
    application: Application,
    private val authInteractor: AuthInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * As a StateFlow this keeps only the latest event, and an event equal to the current value is
     * not delivered again.
     */
    val uiEvents: MutableStateFlow<UiEvent?> = MutableStateFlow(UiEvent.IdleEvent)

    val login = MutableLiveData<String>()

    val authResult = MutableStateFlow<Resource<AuthState>>(Resource.Idle)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            // `collect` does not return, so this coroutine stays alive until `viewModelScope` is
            // cancelled.
            uiEvents.collect { event ->
                when (event) {
                    is MessageEvent -> login.set(event.text)
                }
            }
        }
    }

    suspend fun authenticate(): Unit = authResult.run {
        startLoading()
        withContext(AppDispatchers.io) {
            val loginData = login.toStringOrEmpty()
            // The same string is sent both as the login and as the input to the email check.
            val authRequest = AuthRequest(loginData, loginData.isEmail())
            authInteractor.authenticate(authRequest)
        }
            .complete { stopRefreshing() }
            .success { authResultData ->
                if (authResultData == null) {
                    // A successful call with null data is still reported as an error, with no
                    // cause attached.
                    setError(null)
                } else {
                    // `login` is read again here, so the state carries the value `login` holds
                    // when the call completes.
                    val currentLogin = login.toStringOrEmpty()
                    val authState =
                        if (authResultData.isRegistered) {
                            val authWay = authResultData.authWay
                            // A registered result is expected to carry `authWay`; `!!` throws if
                            // it is null.
                            AuthState.Success(currentLogin, authWay!!)
                        } else {
                            AuthState.Failure(currentLogin)
                        }
                    setContent(authState)
                }
            }
            .error { setError(it) }
            .complete { disableLoading() }
    }
}
