/*
 * Passes a QR code response to the profile assistant for processing, doing nothing when the
 * response is null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.core.shared.common.data.remote.models.consumer.profile.QrCodeResponse

internal suspend fun ConsumerInteractorImpl.handleQrCodeResponse(response: QrCodeResponse?) {
    response?.let {
        profileAssistant.processQrCodeResponse(it)
    }
}
