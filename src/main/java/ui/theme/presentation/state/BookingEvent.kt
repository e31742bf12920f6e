package ui.theme.presentation.state

/** What the booking screen asks of its view model; open, so the screen's own events can join it. */
abstract class BookingEvent {
    object RetryEvent : BookingEvent()
    object RefreshEvent : BookingEvent()
}
