package ua.com.wl.dlp.domain.interactors.impl

import ui.theme.data.source.remote.request.feedback.model.FeedbackRequest

internal class LeaveFeedbackAction(
        private val impl: ConsumerInteractorImpl,
        private val request: FeedbackRequest
) {
    /**
     * Each invocation resubmits the same request, calling the repository directly instead of
     * impl.execute.
     */
    suspend operator fun invoke() = impl.feedbackRepository.submit(request)
}
