package app.client.core.presentation.screens

/** Something the user did on a screen, handed to its view model. */
abstract class UiAction {

    object Idle : UiAction()
}
