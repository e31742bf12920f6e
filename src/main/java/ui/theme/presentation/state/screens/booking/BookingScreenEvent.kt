package ui.theme.presentation.state.screens.booking

import ui.theme.presentation.state.BookingEvent

/** The booking screen's own actions. */
sealed class BookingScreenEvent : BookingEvent() {
    object RejectEvent : BookingScreenEvent()
}
