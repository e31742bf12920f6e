/*
 * Forwards an invite response to the interactor's profile assistant for processing, suspending the
 * caller until it finishes.
 */
package ua.com.wl.dlp.domain.interactors.impl

import kotlinx.coroutines.withContext
import ui.theme.data.source.remote.response.consumer.invite.InviteResponse

internal class ActivateInviteCodeHandler(private val interactor: ConsumerInteractorImpl) {

    suspend fun handle(response: InviteResponse?) {
        // A null response is skipped without switching context.
        response?.also {
            withContext(interactor.profileAssistant.dispatcher) {
                interactor.profileAssistant.processInviteResponse(it)
            }
        }
    }
}
