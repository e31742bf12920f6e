/*
 * Reacts to the splash screen's authentication state. Loading shows the progress, and Idle does
 * nothing. A success or ready state starts the consumer sync worker at most once per observer. An
 * error or API error hides the progress and, when a navigation controller is found for the splash
 * destination, opens authentication.
 */
package app.common.core.presentation.screens.auth.splash

import androidx.lifecycle.Observer
import app.ui.state.Resource
import io.uployal.dulindelivery.R
import lib.ui.common.util.ext.findNavControllerOrNull
import ua.com.wl.presentation.screens.auth.splash.SplashFragment

/**
 * Follows the splash's authentication: an accepted token starts the consumer sync (once), a failed check
 * opens the authentication screen.
 */
class AuthStateObserver(private val fragment: SplashFragment) : Observer<Resource<Unit>> {

    /**
     * Stays true once set, so a later Success or Ready, or a re-emitted one, does not start the
     * sync worker a second time.
     */
    private var syncStarted = false

    override fun onChanged(value: Resource<Unit>) {
        when (value) {
            Resource.Idle -> Unit
            Resource.Loading -> fragment.setLoadingVisible(true)
            is Resource.Success, Resource.Ready -> if (!syncStarted) {
                syncStarted = true
                SplashFragment.startSyncWorker(fragment)
            }
            Resource.ApiError, is Resource.Error -> {
                fragment.setLoadingVisible(false)
                fragment.findNavControllerOrNull(R.id.splashFragment)?.navigate(R.id.authentication)
            }
        }
    }
}
