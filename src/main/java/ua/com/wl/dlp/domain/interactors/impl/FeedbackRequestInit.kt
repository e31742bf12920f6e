/*
 * Fills a feedback request builder from values captured at construction, acting as a builder
 * initializer; localized labels from the interactor's context are added to the message and app
 * version.
 */
package ua.com.wl.dlp.domain.interactors.impl

import io.uployal.dulindelivery.R
import ui.theme.data.source.remote.request.feedback.model.FeedbackRequestBuilder
import app.core.shared.common.data.remote.models.consumer.profile.Profile as UserProfile

internal class FeedbackRequestInit(
        private val interactor: ConsumerInteractorImpl,
        private val callbackAgreed: Boolean,
        private val phone: String?,
        private val profile: UserProfile?,
        private val email: String?,
        private val message: String,
        private val appVersion: String
) : (FeedbackRequestBuilder) -> Unit {

    override fun invoke(receiver: FeedbackRequestBuilder) {
        // The callback choice reaches the request only as localized text inside the message.
        val callBackHint = if (callbackAgreed) {
            interactor.context.getString(R.string.dlp_feedback_callback_agree)
        } else {
            interactor.context.getString(R.string.dlp_feedback_callback_disagree)
        }

        // Explicit values win; otherwise fall back to the stored profile
        receiver.phone = phone ?: profile?.phone
        receiver.email = email ?: profile?.email
        // For message "Hi" the result is "Hi", a blank line, then the prefix label, ": " and the
        // hint.
        receiver.message = message +
                "\n\n" + interactor.context.getString(R.string.dlp_feedback_callback_prefix) + ": " + callBackHint
        // No separator is inserted between the label and appVersion.
        receiver.appVersion = interactor.context.getString(R.string.dlp_feedback_app_version) + appVersion
    }
}
