package app.client.core.ui.offers

/** The state of a paged list as its screen shows it. */
sealed class LoadState {

    /** A page is loading; [isInitialLoad] when it is the first page (a fresh list or a refresh). */
    class Loading(@JvmField val isInitialLoad: Boolean) : LoadState() {
        /** The same flag, under the name the home screen reads. */
        val isLoading: Boolean get() = isInitialLoad
    }

    object Loaded : LoadState()

    class Error(val error: Throwable) : LoadState()

    /** Nothing loaded yet. */
    object Idle : LoadState()

    object Initial : LoadState()

    object None : LoadState()

    /** Loaded, with nothing in it. */
    object Empty : LoadState()

    fun isSuccess(): Boolean = this is Loaded || this is Empty

    val isError: Boolean get() = this is Error

    val isEmpty: Boolean get() = this is Empty
}
