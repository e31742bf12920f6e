package app.base.core.presentation.state.screens.auth.events

import app.base.core.presentation.state.UiEvent

/** Text typed into a screen's field. */
class MessageEvent(val text: String) : UiEvent()
