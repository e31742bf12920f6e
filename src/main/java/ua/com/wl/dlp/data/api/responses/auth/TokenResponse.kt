/*
 * Holds the access token and refresh token that a sign-in answer carries.
 */
package ua.com.wl.dlp.data.api.responses.auth

class TokenResponse(val token: String? = null, val refreshToken: String? = null)
