/*
 * Delegates rank lookup by id and locale to the feedback repository.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun ConsumerInteractorImpl.fetchRank(rankId: Int, locale: String) = feedbackRepository.getRank(
        rankId,
        locale
)
