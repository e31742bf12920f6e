package ui.theme.presentation.events.screen.auth

import app.base.core.presentation.state.UiEvent

/** Text entered in the sign-in screen's code field. */
sealed class TableNumberEvent : UiEvent() {

    class Set(val tableNumber: String) : TableNumberEvent()
}
