package ui.theme.presentation.events.screen.auth

/** Where a sign screen goes next. */
sealed class NavigationEvent {

    /** Signed in. */
    object Done : NavigationEvent()
}
