package ua.com.wl.presentation.screens.auth

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.client.core.common.domain.interactor.AuthInteractor
import app.client.core.presentation.screens.auth.AuthEvent
import app.picker.AppDispatchers
import app.ui.state.Resource
import lib.shared.core.util.ext.navigate
import lib.shared.core.util.ext.showError
import common.extensions.showError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import java.util.UUID
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/** The common part of the sign-in and sign-up screens: the phone and the SMS code sent to it. */
abstract class BaseSignFragmentVM(
    extras: Bundle,
    application: Application,
    private val configurator: Configurator,
    private val authInteractor: AuthInteractor
) : StatelessFragmentViewModel(application) {

    /** What the screen shows: dialogs and the events it acts on. */
    val messages = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    /** What the sign-up screen shows: loading, events and failures. */
    val viewEvents = MutableSharedFlow<Resource<Any?>>(extraBufferCapacity = 16)

    /** The device's push token; push is a device service that is not here, so this stands in for it. */
    val deviceToken = MutableLiveData<String?>(UUID.randomUUID().toString())

    val phoneInput = MutableLiveData(extras.getString("phone_number"))

    private var smsCodeSentAt = 0L

    fun context(): Context = getApplication()

    /** Sends a new code unless one went out less than the resend timeout ago (the timer a resend ignores). */
    suspend fun sendSmsCode(ignoreTimer: Boolean) {
        val timeout = configurator.getLong("DLP_SMS_CODE_RESEND_TIMEOUT_MILLIS", 60000L)
        if (!ignoreTimer && smsCodeSentAt != 0L && SystemClock.elapsedRealtime() - smsCodeSentAt < timeout) return
        withContext(AppDispatchers.io) { authInteractor.sendSmsCode(phoneInput.value) }
            .onSuccess {
                smsCodeSentAt = SystemClock.elapsedRealtime()
                viewEvents.navigate(AuthEvent.SmsCodeSent)
            }
            .error {
                showError(messages, it)
                viewEvents.showError(it)
            }
    }
}
