/*
 * Backs the "other" screen with profile, rank and business info, each exposed as LiveData built
 * from an interactor or store flow. Background work runs on AppDispatchers.io: loadData refreshes
 * profile and rank, and fetchData refreshes cities. Suspend helpers read cities, profile and rank,
 * update the profile and sign out. Only updateProfile reports progress, through profileState.
 */
package ua.com.wl.presentation.screens.other

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import shared.utils.common.ext.state.setError
import shared.utils.lifecycle.state.extensions.setIdle
import shared.utils.common.ext.state.setLoading
import shared.utils.common.ext.state.setSuccess
import shared.utils.common.ext.state.setReady
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import app.ui.state.Resource
import ui.theme.common.resource.payload.ResourcePayload
import app.core.data.api.request.ProfileRequest
import app.client.core.common.data.remote.response.model.city.City
import app.core.shared.common.data.remote.models.consumer.profile.Profile as UserProfile
import ui.theme.domain.data.model.consumer.profile.rank.Rank
import ui.theme.domain.data.store.business.BusinessDataStore
import app.client.core.common.domain.interactor.AuthInteractor
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import app.picker.AppDispatchers

class OtherFragmentVM(
    application: Application,
    private val authInteractor: AuthInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore
) : StatelessFragmentViewModel(application) {

    /**
     * Starts as Loading before any update runs, and only updateProfile changes it later; a
     * collector that subscribes late gets just the latest value.
     */
    val profileState = MutableStateFlow<Resource<ResourcePayload>>(Resource.Loading)
    /**
     * Collection runs in viewModelScope's context only while the LiveData has active observers, so
     * these flows are read only while the screen watches them.
     */
    @JvmField val rank = consumerInteractor.observeRank().asLiveData(viewModelScope.coroutineContext)
    @JvmField val profile = consumerInteractor.observeProfile().asLiveData(viewModelScope.coroutineContext)
    @JvmField val businessInfo = businessDataStore.observeInfo().asLiveData(viewModelScope.coroutineContext)

    /**
     * The two launches are independent, so the profile load and the rank refresh run concurrently.
     * Neither result is returned here, and viewModelScope's supervisor job keeps a failure in one
     * from cancelling the other.
     */
    override fun loadData() {
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                consumerInteractor.loadProfile()
            }
        }
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                consumerInteractor.refreshRank()
            }
        }
    }

    /**
     * Runs only if this view model is registered as an observer of a Lifecycle that reaches
     * ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun fetchData() {
        viewModelScope.launch(AppDispatchers.io) {
            shopsInteractor.refreshCities(pageSize = 128)
        }
    }

    /**
     * A failed lookup comes back as null, so callers cannot tell an error from a missing value.
     */
    suspend fun fetchCities(): List<City>? {
        return shopsInteractor.getCities().getOrNull()
    }

    suspend fun fetchProfile(): UserProfile? {
        return consumerInteractor.getProfile().getOrNull()
    }

    suspend fun fetchRank(): Rank? {
        return consumerInteractor.getRank().getOrNull()
    }

    /**
     * The chained callbacks run after withContext returns, back on the caller's dispatcher.
     * refreshCity is only called after a successful profile update.
     */
    suspend fun updateProfile(request: ProfileRequest) {
        profileState.setLoading()
        // Emits follow chain order: Loading, then Idle, then Success or Error, and the Ready
        // emit comes last, so collectors see every step.
        withContext(AppDispatchers.io) {
            consumerInteractor.setProfile(request)
        }
            .onSettle { profileState.setIdle() }
            .onSuccess { profileState.setSuccess() }
            .onSuccess { shopsInteractor.refreshCity() }
            .onFailure { profileState.setError(it) }
            .onSettle { profileState.setReady() }
    }

    /**
     * The call runs on the io dispatcher, and its Boolean result is passed straight through to the
     * caller.
     */
    suspend fun signOut(): Boolean {
        return withContext(AppDispatchers.io) {
            authInteractor.signOut(true)
        }
    }
}
