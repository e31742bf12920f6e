package app.client.core.presentation.screens.auth

/** What a sign screen reports to its fragment. */
abstract class AuthEvent {

    object SmsCodeSent : AuthEvent()
}
