/*
 * Decides where the splash screen goes by checking the stored session and, when the screen was
 * opened from a shop menu link, first selecting that shop. On resume, getDeepLinkShopId parses
 * deepLinkUrl, looks up the shop and keeps its id in deepLinkShopId. authentication reads that id,
 * so the shop is sent only if the lookup finished before authentication runs. authentication
 * reports each stage through authState and tries one token refresh when the check fails with a JWT
 * error.
 */
package ua.com.wl.presentation.screens.auth.splash

import android.app.Application
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.picker.AppDispatchers
import ui.theme.core.buildRequest
import ui.theme.core.deeplink.DeepLink
import app.client.core.common.domain.interactor.AuthInteractor
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import app.ui.state.Resource
import shared.utils.common.ext.state.setApiError
import shared.utils.common.ext.state.setError
import shared.utils.common.ext.state.setLoading
import shared.utils.common.ext.state.setReady
import shared.utils.common.ext.state.setSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.store.AuthDataStore

class SplashFragmentVM(
    application: Application,
    private val authDataStore: AuthDataStore,
    private val authInteractor: AuthInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Only shop menu links with a numeric shop id and a table_number query lead to a shop lookup.
     */
    val deepLinkUrl = MutableLiveData<String>()

    private val deepLinkShopId = MutableLiveData<Int?>()

    /**
     * Starts as Idle; authentication moves it to loading and then to success, API error or error.
     */
    val authState = MutableStateFlow<Resource<Unit>>(Resource.Idle)

    suspend fun authentication() {
        // With no stored token there is nothing to check, so the state goes straight to error with
        // no cause and no request is made.
        if (authDataStore.token().isNullOrEmpty()) {
            authState.setError(null)
            return
        }
        authState.setLoading()
        withContext(AppDispatchers.io) {
            // Selects the linked shop before the auth check; the block's value is the result of
            // checkAuth, not of setShop.
            deepLinkShopId.value?.let {
                consumerInteractor.setShop(buildRequest { shopId { it } })
            }
            authInteractor.checkAuth()
        }.onSuccess {
            authState.setSuccess()
        }.onApiError {
            authState.setApiError()
        }.onErrorSuspend {
            // Only these two messages lead to a refresh; any other failure is reported as it is.
            val isJwt = it.message in setOf("ERROR_JWT_INVALID", "ERROR_JWT_EXPIRED")
            if (isJwt) {
                authState.setLoading()
                withContext(AppDispatchers.io) {
                    authInteractor.refreshToken()
                        .onSuccess {
                            authState.setSuccess()
                        }
                        .onApiError {
                            authState.setApiError()
                        }
                        .onError {
                            authState.setError(it)
                        }
                }
            } else {
                authState.setError(it)
            }
        }.onSuccess {
            authState.setReady()
        }
    }

    suspend fun fetchProfile() = consumerInteractor.getProfile().getOrThrow()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getDeepLinkShopId() {
        viewModelScope.launch {
            // Menu links look like .../shops/{shopId}/menu?table_number=...
            val deepLink: DeepLink? = deepLinkUrl.value?.let { url ->
                val uri = Uri.parse(url)
                if (uri.pathSegments.contains("shops") && uri.pathSegments.contains("menu")) {
                    // The id is read from the second path segment, so /shops/42/menu gives 42; a
                    // segment that is not a number drops the link.
                    val shopId = uri.pathSegments.getOrNull(1)?.toIntOrNull() ?: return@let null
                    val tableNumber = uri.getQueryParameter("table_number") ?: return@let null
                    DeepLink.ShopMenu(shopId, tableNumber)
                } else {
                    null
                }
            }
            val shopId = (deepLink as? DeepLink.ShopMenu)?.shopId ?: return@launch
            withContext(AppDispatchers.io) {
                shopsInteractor.getShop(shopId)
            }
                .onSuccessSuspend {
                    // Becomes null when the lookup has no shop details, and authentication then
                    // skips setShop.
                    deepLinkShopId.value = it?.shopDetails()?.id()
                }
        }
    }
}
