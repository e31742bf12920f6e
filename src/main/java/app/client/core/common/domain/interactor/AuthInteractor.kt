package app.client.core.common.domain.interactor

import app.base.core.data.remote.api.requests.auth.AuthRequest
import app.core.common.domain.data.remote.request.auth.SignUpRequest
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.resultOf

class AuthInteractor(private val api: DlpApi, private val authDataStore: AuthDataStore) {

    /** Whether the stored token is accepted. */
    suspend fun checkAuth() = resultOf { api.profile() }

    /** Trades the stored refresh token for new tokens, and stores them. */
    suspend fun refreshToken() = resultOf { api.refreshToken(mapOf("refresh_token" to authDataStore.refreshToken())) }
        .onSuccess { authDataStore.saveTokens(it.token, it.refreshToken) }

    /** Whether the login is registered, and how it signs in. */
    suspend fun authenticate(request: AuthRequest) = resultOf { api.authenticate(request) }

    /** Asks the server to send a sign-in code by SMS to the phone. */
    suspend fun sendSmsCode(phone: String?) = resultOf { api.sendSmsCode(mapOf("phone" to phone)) }

    /** Signs in with the phone and the code sent to it, and stores the tokens. */
    suspend fun signIn(request: AuthRequest, version: String?) = resultOf { api.signIn(request, version) }
        .onSuccess { authDataStore.saveTokens(it.token, it.refreshToken) }

    /** Signs out at the server when [notifyServer], then forgets the tokens; whether the server agreed. */
    suspend fun signOut(notifyServer: Boolean): Boolean {
        val signedOut = !notifyServer || resultOf { api.signOut() } is Result.Success
        authDataStore.saveTokens(null, null)
        return signedOut
    }

    /** Registers a new consumer, and stores its tokens. */
    suspend fun signUp(request: SignUpRequest, version: String?) = resultOf { api.signUp(request, version) }
        .onSuccess { authDataStore.saveTokens(it.token, it.refreshToken) }
}
