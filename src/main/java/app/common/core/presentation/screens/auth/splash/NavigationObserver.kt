package app.common.core.presentation.screens.auth.splash

import androidx.lifecycle.Observer
import ua.com.wl.presentation.screens.auth.splash.SplashFragment

/** Starts the splash's wait and authentication once the sign-in state is known. */
class NavigationObserver(private val fragment: SplashFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        fragment.scheduleSplash()
    }
}
