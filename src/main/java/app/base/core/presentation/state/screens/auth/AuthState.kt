package app.base.core.presentation.state.screens.auth

import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum

/** The outcome of authenticating a login: registered (with its way of signing in) or unknown. */
sealed class AuthState {

    class Success(val login: String, val authWay: AuthWayEnum) : AuthState()

    class Failure(val login: String) : AuthState()
}
