package ua.com.wl.dlp.data.api.responses.auth

import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum

/** Whether a login is registered and, if so, how it signs in. */
class AuthResponse(val isRegistered: Boolean = false, val authWay: AuthWayEnum? = null)
