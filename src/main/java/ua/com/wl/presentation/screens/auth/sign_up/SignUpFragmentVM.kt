/*
 * Holds the sign-up form state and turns it into a sign-up request followed by a name update. UI
 * actions collected from uiEvents fill smsCode, fullName, termsAccepted and cityId. signUp reads
 * cityId, smsCode and fullName plus the inherited deviceToken and phoneInput, so those fields must
 * be set before it is called. The city list loads once it is observed, and on resume a shop menu
 * deep link, if present, is resolved to its shop's city in shopCityId. Progress, navigation and
 * errors go out through the inherited viewEvents.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.shared.core.util.ext.hideLoader
import lib.shared.core.util.ext.navigate
import lib.shared.core.util.ext.requireValue
import lib.shared.core.util.ext.resetState
import lib.shared.core.util.ext.scopeContext
import lib.shared.core.util.ext.showError
import lib.shared.core.util.ext.showLoader
import lib.shared.core.util.ext.updateValue
import app.core.common.domain.buildRequestName
import app.core.common.domain.data.remote.request.auth.SignUpRequest
import app.client.core.common.data.remote.response.model.city.City
import app.client.core.common.domain.interactor.AuthInteractor
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import ui.theme.core.deeplink.DeepLink
import app.client.core.presentation.screens.UiAction
import app.picker.AppDispatchers
import app.core.common.picker.NameParts
import signup.ui.listeners.SignUpAction
import signup.ui.listeners.SignUpNavigationEvent
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM

class SignUpFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor,
    private val authInteractor: AuthInteractor,
    private val shopsInteractor: ShopsInteractor
) : BaseSignFragmentVM(
    extras,
    application,
    configurator,
    authInteractor
) {
    /**
     * Starts at UiAction.Idle, which collectUiEvents ignores. As a StateFlow it drops a value
     * equal to the current one, so the same action sent twice in a row reaches the collector once.
     */
    @JvmField
    val uiEvents = MutableStateFlow<UiAction>(UiAction.Idle)

    val deepLinkUri = MutableLiveData<String?>()

    /**
     * Set only by getDeepLinkShopId from the fetched shop; signUp sends cityId, not this value.
     */
    @JvmField
    val shopCityId = MutableLiveData<Int?>()

    val cityId = MutableLiveData<Int?>()

    val smsCode = MutableLiveData<String?>()

    val fullName = MutableLiveData<String?>()

    val termsAccepted = MutableLiveData(false)

    @JvmField
    val cities: LiveData<List<City>> = liveData(scopeContext()) {
        val result = withContext(AppDispatchers.io) {
            shopsInteractor.fetchCities(pageSize = 128)
        }
        result.onSuccessSuspend { response ->
            emit(response?.results ?: emptyList())
        }
    }

    suspend fun signUp() {
        viewEvents.showLoader()

        withContext(AppDispatchers.io) {
            val request = SignUpRequest.build {
                cityId { this@SignUpFragmentVM.cityId.requireValue() }
                deviceToken { this@SignUpFragmentVM.deviceToken.requireValue() }
                phone { this@SignUpFragmentVM.phoneInput.requireValue().trim() }
                smsCode { this@SignUpFragmentVM.smsCode.value }
            }

            // The name is sent only after signUp succeeds, so it follows the sign-up in the same
            // block; a refused sign-up ends the block with its error.
            val signedUp = authInteractor.signUp(request, "2022.02.17.14.05")
            // Both failure types return the sign-up result itself, which skips the name update.
            if (signedUp is Result.Error) return@withContext signedUp
            if (signedUp is Result.ApiError) return@withContext signedUp

            // Splits the full name into first, middle and last name by word count
            val names = fullName.value?.trim()?.let { it.split(" ") }.orEmpty()

            // Example: "Ann Lee" gives first name Ann and last name Lee, while a null name or four
            // or more words give empty NameParts. A blank name trims to "", splits into one empty
            // word and becomes NameParts("").
            val nameParts = when (names.size) {
                1 -> NameParts(names[0])
                2 -> NameParts(names[0], lastName = names[1])
                3 -> NameParts(names[0], names[1], names[2])
                else -> NameParts()
            }

            val requestName = buildRequestName {
                firstName { nameParts.firstName }
                middleName { nameParts.middleName }
                lastName { nameParts.lastName }
            }

            // On success the block's result is that of this call, so a failed name update reaches
            // onError even though the sign-up itself went through.
            consumerInteractor.send(requestName)
        }.onFinished {
            viewEvents.hideLoader()
        }.onSuccess {
            viewEvents.navigate(SignUpNavigationEvent.Completed.INSTANCE)
        }.onError { error ->
            viewEvents.showError(error)
        }.onFinished {
            viewEvents.resetState()
        }
    }

    /**
     * Runs when a lifecycle this object observes reaches ON_CREATE. The collector then lives until
     * viewModelScope is cancelled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            uiEvents.collect { event ->
                when (event) {
                    is SignUpAction.SmsCodeEntered -> {
                        smsCode.updateValue(event.smsCode)
                    }

                    is SignUpAction.NameInput -> {
                        fullName.updateValue(event.name)
                    }

                    is SignUpAction.TermsAccepted -> {
                        termsAccepted.updateValue(event.isTermsAccepted)
                    }

                    is SignUpAction.CitySelected -> {
                        cityId.updateValue(event.cityId)
                    }

                    else -> {}
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getDeepLinkShopId() {
        viewModelScope.launch {
            // A shop deep link contains the "shops" and "menu" segments, the shop id as the second segment
            // and a "table_number" query parameter
            val deepLink: DeepLink? = deepLinkUri.value
                ?.let { link ->
                    val uri = Uri.parse(link)
                    // Example: a link with path /shops/42/menu and query table_number=5 has the
                    // segments shops, 42 and menu, giving shopId 42. A missing table number or a
                    // non-numeric second segment yields null.
                    val pathSegments = uri.pathSegments
                    if (pathSegments.contains("shops") && pathSegments.contains("menu")) {
                        DeepLink.ShopMenu(
                            shopId = pathSegments.getOrNull(1)?.toIntOrNull() ?: return@let null,
                            tableNumber = uri.getQueryParameter("table_number") ?: return@let null
                        )
                    } else {
                        null
                    }
                }

            val deepLinkShopId = (deepLink as? DeepLink.ShopMenu)?.shopId

            // Without a valid shop link, shopCityId keeps its previous value.
            deepLinkShopId?.let { id ->
                withContext(AppDispatchers.io) {
                    // Only a successful response updates shopCityId, through postValue. A response
                    // without a shop sets it to null.
                    shopsInteractor.getShop(id)
                }.onSuccessSuspend { response ->
                    shopCityId.postValue(response?.shop?.cityId)
                }
            }
        }
    }
}
