package ua.com.wl.dlp.domain.interactors.impl

internal class FetchCurrentRankAction(private val interactor: ConsumerInteractorImpl) {

    /**
     * Goes through interactor.execute, and the repository is looked up again on every invocation.
     */
    suspend operator fun invoke() = interactor.execute { interactor.consumerRepository().rank() }
}
