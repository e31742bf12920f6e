/*
 * Shows the referral invite screen, where the user can copy an invite code to the clipboard or
 * continue the invite. The view model comes from the injected factory, and its result flow is
 * observed through InviteResultObserver for the life of the view. Tapping copy shows a closable
 * snackbar. Tapping continue locks the button and checks connectivity; the button is unlocked at
 * once when offline, or after the view model's continueInvite finishes.
 */
package ua.com.wl.presentation.screens.referral.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.di.FragmentScreen
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import ua.com.wl.ui.ToolbarContent
import ua.com.wl.ui.ToolbarOwner
import app.client.core.toolbar.support.referral.observers.InviteResultObserver
import app.core.buildToolbarContent
import app.ui.view.layout.binding.FragmentInviteBinding
import app.shared.core.common.showToast
import com.google.android.material.snackbar.Snackbar
import ua.com.wl.extensions.appContext
import common.ui.kit.view.extensions.currentScreen
import lib.support.common.extensions.ktx.isConnected
import lib.support.common.extensions.ktx.onDebouncedClick
import common.ui.kit.view.extensions.screenTitle
import common.ui.kit.view.extensions.setClickEnabled
import io.uployal.dulindelivery.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch

@FragmentScreen
class InviteFragment : BaseFragment<FragmentInviteBinding, InviteFragmentVM>(), ToolbarOwner {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var snackbar: Snackbar? = null
    /**
     * Holds the last toast returned by showToast and is passed into the next call.
     */
    var toast: Toast? = null

    override fun getLayoutId(): Int = R.layout.fragment_invite

    override fun getViewModelVariableId(): Int = 8

    /**
     * Reads the lateinit factory, so injection must have happened before the base class calls
     * this.
     */
    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentInviteBinding): InviteFragmentVM {
        return ViewModelProvider(this, viewModelFactory).get(InviteFragmentVM::class.java)
    }

    override fun onDestroyView() {
        // Dismissing here keeps the snackbar from outliving the view it is attached to.
        snackbar?.dismiss()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachListeners()

        viewModel?.let { vm ->
            vm.resultFlow.asLiveData(vm.viewModelScope.coroutineContext).observe(viewLifecycleOwner, InviteResultObserver(this))
        }
    }

    private fun attachListeners() {
        binding?.copyCodeView?.onDebouncedClick(1.seconds, scope = lifecycleScope) {
            binding?.inviteCodeView?.let { codeText ->
                val context = codeText.context

                // If no clipboard service is returned, nothing is copied, but the snackbar below
                // is still shown.
                ContextCompat.getSystemService(context, ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText(null, codeText.text))
            }

            val coordinatorLayout = requiredBinding.coordinatorLayout
            val message = getString(R.string.invite_tip_code_was_copied)
            // Two seconds becomes 2000 ms, passed as a custom snackbar duration.
            val period = TimeUnit.SECONDS.toMillis(2L).toInt()
            val actionText = getString(R.string.action_close)

            // Kept in a field so both the action button and onDestroyView can dismiss this snackbar.
            snackbar = Snackbar.make(coordinatorLayout, message, period).apply {
                setAction(actionText) { snackbar?.dismiss() }
                show()
            }
        }

        // lockOnClick disables the button on tap, so both branches below must call
        // setClickEnabled(true) again.
        binding?.continueButton?.onDebouncedClick(lockOnClick = true, scope = lifecycleScope) {
            if (appContext.isConnected) {
                performContinue()
            }
            else {
                val message = getString(R.string.alert_network_connection_error)
                toast = showToast(toast, requireContext(), message)

                binding?.continueButton?.setClickEnabled(true)
            }
        }
    }

    private fun performContinue() {
        lifecycleScope.launch {
            viewModel?.continueInvite()
        }.invokeOnCompletion {
            // Runs whether the request succeeded or failed, then unlocks the button again
            lifecycleScope.launch {
                // The completion handler is not a suspend context, so dispatch runs in a new
                // coroutine.
                viewModel?.continueCompletion?.dispatch()
            }

            binding?.continueButton?.setClickEnabled(true)
        }
    }

    override fun getToolbarContent(): ToolbarContent = buildToolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        // The title comes from the current screen and may be null.
        title { currentScreen()?.screenTitle() }
    }
}
