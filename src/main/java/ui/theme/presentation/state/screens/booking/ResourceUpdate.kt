package ui.theme.presentation.state.screens.booking

/** A change shown over the state already on screen: work going on, or its outcome (a failure when [t] is set). */
sealed class ResourceUpdate {
    object Loading : ResourceUpdate()
    class Status(val t: Throwable? = null) : ResourceUpdate()
}
