/*
 * Runs the phone sign-in screen: it can ask for an SMS code when the screen is created, copies a
 * typed code from UI events into smsCode, and on resume turns a shop-menu deep link into a shop
 * id. signIn sends the phone and code, hides loading, then on success links the consumer to that
 * shop and emits NavigationEvent.Done. The private shopId is shared state: getDeepLinkShopId
 * writes it and updateCity reads it. The shop is only set if the deep-link lookup has posted its
 * id before sign-in succeeds.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import common.extensions.hideKeyboard
import common.extensions.hideLoading
import common.extensions.requireValue
import common.extensions.sendEvent
import common.extensions.setLoading
import common.extensions.showError
import common.extensions.updateValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM
import app.picker.AppDispatchers
import ui.theme.core.buildRequest
import app.core.shared.common.data.remote.models.consumer.profile.Profile as UserProfile
import app.base.core.data.remote.api.requests.auth.AuthRequest
import ui.theme.core.deeplink.DeepLink
import app.client.core.common.domain.interactor.AuthInteractor
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import ui.theme.core.isValidPhone
import app.base.core.presentation.state.UiEvent
import ui.theme.presentation.events.screen.auth.NavigationEvent
import ui.theme.presentation.events.screen.auth.SmsCodeEvent

class SignInFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val authInteractor: AuthInteractor,
    private val consumerInteractor: ConsumerInteractor
) : BaseSignFragmentVM(extras, application, configurator, authInteractor) {

    val deepLinkUri = MutableLiveData<String>()
    private val shopId = MutableLiveData<Int>()

    private var smsCodeRequested = false
    val action = MutableStateFlow<UiEvent>(UiEvent.IdleEvent)
    val smsCode = MutableLiveData<String>()

    /**
     * valueOf matches a constant by its name and throws IllegalArgumentException for any other
     * string, so the "auth_way" extra must hold a constant name.
     */
    private val authWay = AuthWayEnum.valueOf(
        extras.getString("auth_way") ?: AuthWayEnum.ALWAYS_SEND_SMS.value
    )
    private val phoneNumber = extras.getString("phone_number")

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun requestSmsCode() {
        // A missing "phone_number" extra turns into the text "null" here before it is validated.
        val phoneValid = isValidPhone(phoneNumber.toString())
        // The code is requested only when the auth way demands an SMS on every sign-in and the
        // phone is valid; the flag keeps a later ON_CREATE from sending a second request.
        if (!smsCodeRequested && authWay == AuthWayEnum.ALWAYS_SEND_SMS && phoneValid) {
            // Set once the request job completes, successfully or not
            viewModelScope.launch { sendSmsCode(ignoreTimer = false) }
                .invokeOnCompletion { smsCodeRequested = true }
        }
    }

    suspend fun fetchProfile(): UserProfile? {
        return consumerInteractor.getProfile().getOrNull()
    }

    suspend fun signIn() {
        setLoading(messages)

        // The request and the installed version name are built on the IO dispatcher, and the
        // result comes back to the caller's context for the UI steps.
        val authResult = withContext(AppDispatchers.io) {
            val authInfo = AuthRequest.build {
                setPhone { requireValue(phoneInput) }
                // Whitespace around the typed code is removed before it is sent.
                setEstablishmentNumber { requireValue(smsCode).trim() }
            }

            val version = with(context()) {
                packageManager.getPackageInfo(packageName, 0).versionName
            }

            authInteractor.signIn(authInfo, version)
        }

        // The first onFinished hides loading before the success or error branch runs; the last one
        // hides the keyboard after it.
        authResult.onFinished {
            hideLoading(messages)
        }.onSuccess {
            // updateCity starts its own coroutine, so Done is sent without waiting for the shop to
            // be saved.
            updateCity()
            sendEvent(messages, NavigationEvent.Done)
        }.onError { error ->
            showError(messages, error)
        }.onFinished {
            hideKeyboard(messages)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            // action starts as IdleEvent, which falls into the ignoring branch below.
            action.collect { event ->
                when (event) {
                    is SmsCodeEvent.Set -> {
                        // Only SmsCodeEvent.Set changes state here; every other event is
                        // ignored.
                        updateValue(smsCode, event.smsCode)
                    }

                    else -> Unit
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getDeepLinkShopId() {
        viewModelScope.launch {
            // Expects a link like .../shops/{shopId}/menu?table_number=...
            val deepLink: DeepLink? = deepLinkUri.value?.let { link ->
                val uri = Uri.parse(link)
                // Both segments may appear anywhere in the path, but the shop id is always read
                // from the second segment. For example, "/shops/42/menu?table_number=7" gives
                // segments [shops, 42, menu], so the result is shop 42 and table "7".
                if (uri.pathSegments.contains("shops") && uri.pathSegments.contains("menu")) {
                    // A second segment that is not a number, or a missing table_number, yields no
                    // deep link, and nothing is looked up.
                    val linkShopId = uri.pathSegments.getOrNull(1)?.toIntOrNull() ?: return@let null
                    val table = uri.getQueryParameter("table_number") ?: return@let null
                    DeepLink.ShopMenu(linkShopId, table)
                } else {
                    null
                }
            }
            (deepLink as? DeepLink.ShopMenu)?.shopId
                ?.let { shopId ->
                    val shopResult =
                        withContext(AppDispatchers.io) { shopsInteractor.getShop(shopId) }
                    // postValue lets the id be set from any thread; the new value reaches .value
                    // only once the main thread handles it.
                    shopResult.onSuccessSuspend { shopDetails ->
                        this@SignInFragmentVM.shopId.postValue(
                            shopDetails?.shopDetails()?.id()
                        )
                    }
                }
        }
    }

    private fun updateCity() {
        viewModelScope.launch {
            // Without a resolved shop id this does nothing.
            this@SignInFragmentVM.shopId.value?.let { shopId ->
                val request = buildRequest {
                    shopId { shopId }
                }
                consumerInteractor.setShop(request)
            }
        }
    }

    /** What the screen is asked to show. */
    sealed class Message<T> {

        class ShowWaitDialog<T> : Message<T>()

        /**
         * Null texts or a null listener are passed on as they are; the listener receives the
         * dialog that was clicked.
         */
        class ShowErrorDialog<T>(
            val message: String?,
            val positiveButtonText: String?,
            val negativeButtonText: String?,
            val negativeButtonListener: ((MaterialDialog) -> Unit)?
        ) : Message<T>()

        class Dismiss<T> : Message<T>()

        class HideKeyboard<T> : Message<T>()
    }
}
