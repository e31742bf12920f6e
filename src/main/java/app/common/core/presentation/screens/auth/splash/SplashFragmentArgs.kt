package app.common.core.presentation.screens.auth.splash

import android.os.Bundle
import androidx.navigation.NavArgs

/** The splash screen's arguments: `navigateDirectly` skips the splash and opens the authentication. */
class SplashFragmentArgs(val navigateDirectly: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs =
            SplashFragmentArgs(bundle.getBoolean("navigateDirectly", false))
    }
}
