/*
 * Unwraps an invite response from a possibly null Resource, exposing the mapping as a function
 * object.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ui.theme.data.source.remote.response.Resource
import ui.theme.data.source.remote.response.consumer.invite.InviteResponse

internal object ActivateInviteCodeMapper : (Resource<InviteResponse?>?) -> InviteResponse? {

    override fun invoke(response: Resource<InviteResponse?>?): InviteResponse? = transform(response)
}

private fun transform(response: Resource<InviteResponse?>?): InviteResponse? {
    // A null resource gives null; otherwise data() decides the result.
    return response?.data()
}
