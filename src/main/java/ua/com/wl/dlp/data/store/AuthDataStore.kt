/*
 * Keeps the consumer's token and refresh token in private shared preferences. It publishes, as
 * LiveData, whether a non-empty token is stored, and saveTokens writes both tokens and updates
 * that flag.
 */
package ua.com.wl.dlp.data.store

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The consumer's tokens, kept on the device. */
class AuthDataStore(context: Context) {

    private val preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    /**
     * Seeded from preferences when the store is built, so a token saved in an earlier run counts
     * as authorized at once.
     */
    private val authorizedState = MutableLiveData(!token().isNullOrEmpty())

    /** Whether a token is stored. */
    val authorized: LiveData<Boolean> get() = authorizedState

    fun token(): String? = preferences.getString(TOKEN, null)

    fun refreshToken(): String? = preferences.getString(REFRESH_TOKEN, null)

    fun saveTokens(token: String?, refreshToken: String?) {
        preferences.edit().putString(TOKEN, token).putString(REFRESH_TOKEN, refreshToken).apply()
        // postValue delivers on the main thread later, so observers may see the change only after
        // this method returns.
        authorizedState.postValue(!token.isNullOrEmpty())
    }

    private companion object {
        const val TOKEN = "token"
        const val REFRESH_TOKEN = "refresh_token"
    }
}
