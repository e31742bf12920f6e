package ua.com.wl.dlp.domain.interactors.impl

internal class FetchProfileAction(private val impl: ConsumerInteractorImpl) {

    /**
     * Goes through impl.execute, and the repository is looked up again on every invocation.
     */
    suspend operator fun invoke() = impl.execute { impl.consumerRepository().profile() }
}
