package ua.com.wl.dlp.domain.interactors.impl

import ui.theme.data.source.remote.request.feedback.model.FeedbackRequest

internal class LeaveFeedbackAction(
        private val interactor: ConsumerInteractorImpl,
        private val request: FeedbackRequest
) {
    /**
     * Each invocation resubmits the same request, calling the repository directly instead of
     * interactor.execute.
     */
    suspend operator fun invoke() = interactor.feedbackRepository.submit(request)
}
