package ua.com.wl.presentation.screens.auth.authentication

import androidx.fragment.app.Fragment
import io.uployal.dulindelivery.R

/** The authentication screen: the consumer enters a phone or e-mail. */
class AuthenticationFragment : Fragment(R.layout.fragment_authentication)
