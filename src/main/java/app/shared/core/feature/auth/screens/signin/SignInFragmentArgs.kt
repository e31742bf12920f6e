package app.shared.core.feature.auth.screens.signin

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-in screen's arguments: the way the login signs in and its phone. */
class SignInFragmentArgs(val authWay: String? = null, val phoneNumber: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs =
            SignInFragmentArgs(bundle.getString("auth_way"), bundle.getString("phone_number"))
    }
}
