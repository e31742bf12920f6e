/*
 * Activates an invite code and publishes each step in resultFlow. continueInvite sets loading,
 * sends the code that inviteCode returns with surrounding spaces trimmed, then sets success with
 * the response, an API error, or an error. After a finished continue, dispatching
 * continueCompletion turns a success back into ready, so the outcome is handled once; any other
 * state is left as it is.
 */
package ua.com.wl.presentation.screens.referral.invite

import android.app.Application
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.ui.state.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import shared.utils.common.ext.state.setApiError
import shared.utils.common.ext.state.setError
import shared.utils.common.ext.state.setLoading
import shared.utils.common.ext.state.setReady
import shared.utils.common.ext.state.setSuccess
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ui.theme.data.source.remote.response.consumer.invite.InviteResponse

class InviteFragmentVM(application: Application, private val consumerInteractor: ConsumerInteractor) :
    StatelessFragmentViewModel(application) {

    /** Runs once a continue has finished. */
    fun interface Completion {
        suspend fun dispatch()
    }

    /** The invite code typed on the screen. */
    var inviteCode: () -> String = { "" }

    val resultFlow = MutableStateFlow<Resource<InviteResponse?>>(Resource.Idle)

    val continueCompletion: Completion? = Completion { if (resultFlow.value is Resource.Success) resultFlow.setReady() }

    /** Activates the invite code at the backend. */
    suspend fun continueInvite() {
        resultFlow.setLoading()
        // inviteCode is read at call time, so the screen's latest text is the one sent.
        consumerInteractor.activateInviteCode(inviteCode().trim())
            .onSuccess { resultFlow.setSuccess(it) }
            .onApiError { resultFlow.setApiError() }
            .onError { resultFlow.setError(it) }
    }
}
