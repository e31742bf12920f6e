package app.client.core.ui.offers

/** The state of a paged list as its screen shows it. */
sealed class LoadState {

    /** A page is loading; [isInitialLoad] when it is the first page (a fresh list or a refresh). */
    class Loading(@JvmField val isInitialLoad: Boolean) : LoadState()

    object Loaded : LoadState()

    class Error(val error: Throwable) : LoadState()
}
