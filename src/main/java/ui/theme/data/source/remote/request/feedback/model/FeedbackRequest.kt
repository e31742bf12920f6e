/*
 * FeedbackRequestBuilder collects the fields as mutable properties, and build copies them into an
 * immutable FeedbackRequest; fields left unset go as null, and the inquiry flag as false.
 */
package ui.theme.data.source.remote.request.feedback.model

/** A feedback message sent to the chain. */
class FeedbackRequest(
    val name: String?,
    val phone: String?,
    val email: String?,
    val message: String?,
    val isSubscriptionInquiry: Boolean,
    val appVersion: String?
)

class FeedbackRequestBuilder {
    var name: String? = null
    var phone: String? = null
    var email: String? = null
    var message: String? = null
    var isSubscriptionInquiry: Boolean = false
    var appVersion: String? = null

    fun build() = FeedbackRequest(name, phone, email, message, isSubscriptionInquiry, appVersion)
}
