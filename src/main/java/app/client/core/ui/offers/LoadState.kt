package app.client.core.ui.offers

/** The loading state of a screen's lists. */
sealed class LoadState {

    class Loading(val isLoading: Boolean) : LoadState()

    object Loaded : LoadState()
}
