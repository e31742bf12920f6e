/*
 * Feedback screen that sends each change of the name, message and email fields to the view model
 * as a UI event, and starts a send from either the send button or the email field's Done action.
 * The send button stays disabled while a send runs. It is enabled again when the send job
 * completes, or right away when there is no network. Send results reach the screen through a
 * send-state flow, which is observed once per new binding.
 */
package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.ui.view.layout.binding.FragmentFeedbackBinding
import app.di.FragmentScreen
import ua.com.wl.extensions.appContext
import ua.com.wl.extensions.currentLabel
import ua.com.wl.extensions.findNavControllerSafely
import ua.com.wl.extensions.getTextChangeEvents
import lib.support.common.extensions.ktx.isConnected
import app.core.common.util.onClick
import ua.com.wl.extensions.onEditorAction
import ua.com.wl.extensions.setButtonEnabled
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.ui.state.feedback.FeedbackStateObserver
import ua.com.wl.ui.state.feedback.events.FeedbackUiEvent
import app.shared.core.common.showToast
import ua.com.wl.utils.toolbarContent

@FragmentScreen
class FeedbackFragment : BaseFragment<FragmentFeedbackBinding, FeedbackFragmentVM>(), ToolbarOwner {

    /**
     * Passed back into showToast so that call can reuse or replace the earlier toast, and
     * cancelled in onDestroyView so a pending message does not outlive the view.
     */
    var toast: Toast? = null
    /**
     * Only dismissed here, through dismissDialog; nothing in this class assigns it.
     */
    var dialog: MaterialDialog? = null

    /**
     * Must be injected before createViewModel runs, since the provider is built from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentFeedbackBinding): FeedbackFragmentVM {
        return ViewModelProvider(this, viewModelFactory)[FeedbackFragmentVM::class.java]
    }

    override fun getLayoutId() = R.layout.fragment_feedback

    // binding variable id of the view model
    override fun getViewModelVariableId() = 8

    override fun getToolbarContent() = toolbarContent {
        leftBtn = { R.drawable.ic_nav_back }
        title = { findNavControllerSafely()?.currentLabel() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachListeners()

        // Skipping this on a reused binding keeps a second observer from being added; the fragment
        // itself is the owner, so the observer follows the fragment's lifecycle, not the view's.
        if (!bindingReused) {
            viewModel?.apply {
                sendState.asLiveData(viewModelScope.coroutineContext).observe(
                    this@FeedbackFragment,
                    FeedbackStateObserver(this@FeedbackFragment)
                )
            }
        }
    }

    private fun attachListeners() {
        // Sends the feedback when online; the send button is re-enabled once sending ends or fails
        fun performSend(beforeSend: (() -> Unit)? = null) {
            if (appContext.isConnected) {
                beforeSend?.invoke()
                // Runs in the fragment's lifecycleScope; invokeOnCompletion fires whether
                // sendFeedback returns, throws or is cancelled, so the button is never left
                // disabled after a started send.
                val job = lifecycleScope.launch {
                    viewModel?.sendFeedback()
                }

                job.invokeOnCompletion {
                    binding?.sendButton?.setButtonEnabled(true)
                }
            } else {
                // No job is launched offline, so the button has to be re-enabled here directly.
                val message = getString(R.string.alert_network_connection_error)
                toast = showToast(
                    toast,
                    requireContext(),
                    message
                )

                binding?.sendButton?.setButtonEnabled(true)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector is bound to viewLifecycleOwner, so it stops when the view is
            // destroyed; every emission overwrites uiEvents with the latest event.
            val inputEvent = binding?.nameInput?.getTextChangeEvents(500, false)
            inputEvent?.collect { text ->
                viewModel?.uiEvents?.value = FeedbackUiEvent.NameChanged(text)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val inputEvent = binding?.messageInput?.getTextChangeEvents(500, false)
            inputEvent?.collect { text ->
                viewModel?.uiEvents?.value = FeedbackUiEvent.MessageChanged(text)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val inputEvent = binding?.emailInput?.getTextChangeEvents(500, false)
            inputEvent?.collect { text ->
                viewModel?.uiEvents?.value = FeedbackUiEvent.EmailChanged(text)
            }
        }

        // Done only sends while the button is enabled, and disables it itself, because this path
        // does not go through onClick's disableOnClick.
        binding?.emailInput?.onEditorAction(EditorInfo.IME_ACTION_DONE, true) {
            if (binding?.sendButton?.isEnabled == true) {
                performSend {
                    binding?.sendButton?.setButtonEnabled(false)
                }
            }
        }

        // disableOnClick turns the button off on tap; performSend turns it back on in either
        // branch.
        binding?.sendButton?.onClick(disableOnClick = true, lifecycleScope = lifecycleScope) {
            performSend()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        toast?.cancel()
        super.onDestroyView()
    }
}
