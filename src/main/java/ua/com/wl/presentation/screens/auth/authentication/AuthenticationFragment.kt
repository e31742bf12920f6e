/*
 * The view model comes from the injected factory. Login edits go into uiEvents as MessageEvent,
 * and a debounced button calls authenticate. The fragment observes authResult, converted to
 * LiveData, and onAuthResult turns each result into the loader, the error text and at most one
 * navigation. The login is passed on under phone_number.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.core.presentation.state.screens.auth.AuthState
import app.base.core.presentation.state.screens.auth.events.MessageEvent
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.di.FragmentScreen
import app.ui.state.Resource
import app.ui.view.layout.binding.FragmentAuthenticationBinding
import io.uployal.dulindelivery.R
import lib.ui.common.util.ext.debounceSubscribe
import lib.ui.common.util.ext.findNavControllerOrNull
import lib.ui.common.util.ext.seconds
import javax.inject.Inject

/** The authentication screen: the consumer enters a phone or e-mail; a registered one signs in, another signs up. */
@FragmentScreen
class AuthenticationFragment : BaseFragment<FragmentAuthenticationBinding, AuthenticationFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun createViewModel(bundle: Bundle?, binding: FragmentAuthenticationBinding?): AuthenticationFragmentVM =
        ViewModelProvider(this, viewModelFactory)[AuthenticationFragmentVM::class.java]

    override fun getLayoutId() = R.layout.fragment_authentication

    override fun getViewModelVariableId() = 8

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.loginEditText?.doAfterTextChanged {
            // Each edit replaces the previous value, so only the latest text is held.
            viewModel?.uiEvents?.value = MessageEvent(it.toString())
        }
        // Button presses go through debounceSubscribe with a one-second window.
        binding?.authenticateButton?.debounceSubscribe(seconds(1), scope = lifecycleScope) {
            viewModel?.authenticate()
        }
        viewModel?.let {
            // The observer is tied to viewLifecycleOwner, so results stop arriving once the view
            // is destroyed.
            it.authResult.asLiveData(it.viewModelScope.coroutineContext).observe(viewLifecycleOwner, ::onAuthResult)
        }
    }

    private fun onAuthResult(result: Resource<AuthState>) {
        binding?.loadingContainer?.isVisible = result == Resource.Loading
        // Any non-error result sets the text to null, which clears an earlier message; an error
        // without a message falls back to the authentication_error string.
        binding?.errorText?.text = (result as? Resource.Error)?.let {
            it.error?.message ?: getString(R.string.authentication_error)
        }
        // This returns before the reset below, so a Success that arrives while the screen is not
        // at the authentication destination is kept as it is.
        val navController = findNavControllerOrNull(R.id.authentication) ?: return
        // A result leads on once: Back shows the login again, to be corrected.
        if (result is Resource.Success) viewModel?.authResult?.value = Resource.Idle
        // Idle, Loading and Error produce a null state here and do not navigate.
        when (val state = (result as? Resource.Success)?.data) {
            is AuthState.Success -> navController.navigate(
                R.id.action_authentication_to_signInFragment,
                bundleOf("auth_way" to state.authWay.name, "phone_number" to state.login)
            )
            is AuthState.Failure -> navController.navigate(
                R.id.action_authentication_to_signUpFragment,
                bundleOf("phone_number" to state.login)
            )
            null -> Unit
        }
    }
}
