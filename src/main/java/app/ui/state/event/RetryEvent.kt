package app.ui.state.event

/** Asks the screen to load again. */
object RetryEvent
