package app.base.core.presentation.state

/** Something the user did on a screen, for its view model. */
open class UiEvent {
    object Idle : UiEvent()
}
