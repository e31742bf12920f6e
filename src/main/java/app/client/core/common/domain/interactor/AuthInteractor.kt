package app.client.core.common.domain.interactor

import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.resultOf

class AuthInteractor(private val api: DlpApi, private val authDataStore: AuthDataStore) {

    /** Whether the stored token is accepted. */
    suspend fun checkAuth() = resultOf { api.profile() }

    /** Trades the stored refresh token for new tokens, and stores them. */
    suspend fun refreshToken() = resultOf { api.refreshToken(mapOf("refresh_token" to authDataStore.refreshToken())) }
        .onSuccess { authDataStore.saveTokens(it.token, it.refreshToken) }
}
