/*
 * Holds the consumer's profile for the main screen. loadProfile is annotated to run on the
 * ON_CREATE event of a lifecycle it observes, and it fetches the profile in viewModelScope.
 */
package ua.com.wl.presentation.screens.main

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import app.view.activity.ActivityViewModel
import kotlinx.coroutines.launch

class MainActivityVM(application: Application, private val consumerInteractor: ConsumerInteractor) :
    ActivityViewModel(application) {

    val profile = MutableLiveData<Profile?>()

    /** Loads the consumer's profile when the main screen is created. */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun loadProfile() {
        viewModelScope.launch {
            // On failure the profile keeps its current value, which is null at first.
            consumerInteractor.getProfile().onSuccess { profile.value = it }
        }
    }
}
