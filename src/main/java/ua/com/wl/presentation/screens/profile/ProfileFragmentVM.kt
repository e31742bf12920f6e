/*
 * Shows the consumer's profile as a LiveData fed by the interactor's profile stream. Loading is
 * started when the lifecycle reaches ON_CREATE and goes through the interactor, which updates that
 * stream. Profile updates are suspending calls, and their failures, API errors included, are sent
 * to the events flow.
 */
package ua.com.wl.presentation.screens.profile

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.core.data.api.request.ProfileRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

class ProfileFragmentVM(application: Application, private val consumerInteractor: ConsumerInteractor) :
    StatelessFragmentViewModel(application) {

    /**
     * asLiveData collects only while the LiveData has an active observer.
     */
    val profileData = consumerInteractor.observeProfile().asLiveData(viewModelScope.coroutineContext)

    /** Updates that failed. */
    val events = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun loadProfile() {
        viewModelScope.launch { consumerInteractor.loadProfile() }
    }

    /**
     * Returns null until the profile stream has produced a value for an active observer.
     */
    fun getProfile() = profileData.value

    /**
     * Suspends until the update finishes. Success sends nothing; API errors and other errors both
     * go to events.
     */
    suspend fun updateProfile(request: ProfileRequest) {
        consumerInteractor.setProfile(request)
            .onApiError { events.emit(it) }
            .onError { events.emit(it) }
    }
}
