package app.base.core.presentation.state

/** Something the user did on a screen, handed to its view model. */
open class UiEvent {

    object IdleEvent : UiEvent()

    object Idle : UiEvent()
}
