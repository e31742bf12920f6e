/*
 * Runs a sign-in screen where the user enters an SMS code, either by typing it or by accepting an
 * incoming SMS, and passes it to SignInFragmentVM as SmsCodeEvent.Set. The resend and sign-in
 * buttons check connectivity first, disable themselves on click, and re-enable once the view-model
 * call ends or the network check fails. Messages from the view model drive one shared
 * loadingDialog slot, which holds either the wait dialog or an error dialog. NavigationEvent.Done
 * starts a one-time ConsumerSyncWorker whose state is observed, and success opens MainActivity.
 * The SMS receiver is registered in onStart and unregistered in onStop.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf

import com.google.android.gms.auth.api.phone.SmsRetriever

import com.afollestad.materialdialogs.MaterialDialog

import io.uployal.dulindelivery.R

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.ui.view.layout.binding.FragmentSignInBinding
import app.shared.core.common.hideKeyboard
import app.shared.core.common.parseSmsCode
import app.shared.core.common.registerSmsReceiver
import app.shared.core.common.showAlertDialog
import app.shared.core.common.showProgressDialog
import app.shared.core.common.showToast
import app.di.FragmentScreen
import app.viewmodel.ViewModelFactories
import ui.theme.presentation.events.screen.auth.NavigationEvent
import ui.theme.presentation.events.screen.auth.SmsCodeEvent
import app.shared.core.feature.auth.screens.signin.SignInFragmentArgs
import app.shared.core.service.sms.SmsBroadcastReceiver

import lib.support.common.extensions.ktx.connectivityManager
import extensions.debouncedTextChanges
import lib.ui.common.util.ext.enqueueWork
import lib.support.common.extensions.ktx.isConnected
import lib.support.common.extensions.ktx.liveDataContext
import lib.ui.common.util.ext.workInfoLiveData
import lib.support.common.extensions.ktx.onDebouncedClick
import lib.support.common.extensions.ktx.setEnabledState

import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.presentation.screens.main.MainActivity

@FragmentScreen
class SignInFragment :
    BaseFragment<FragmentSignInBinding, SignInFragmentVM>() {

    override fun getLayoutId() = R.layout.fragment_sign_in

    override fun getViewModelVariableId() = 8

    private val args by navArgs<SignInFragmentArgs>()

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created. Only RESULT_OK is handled, so a cancelled or refused result
     * changes nothing.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult: ActivityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val message: String? =
                activityResult.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // The parsed code goes through onSmsReceived into the same SmsCodeEvent.Set action as
            // typed input, so the view model cannot tell the two sources apart.
            parseSmsCode(message) { onSmsReceived(it) }
        }
    }

    override fun createViewModel(
        savedInstanceState: Bundle?,
        binding: FragmentSignInBinding?
    ): SignInFragmentVM {
        // The nav arguments reach the view model only through this factory bundle, under the keys
        // auth_way and phone_number, so the view model must read exactly these keys.
        return ViewModelProvider(
            this,
            viewModelFactories.create(
                Bundle().apply {
                    putString("auth_way", args.authWay)
                    putString("phone_number", args.phoneNumber)
                }
            )
        )[SignInFragmentVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation and copies the data string of the activity's launching
        // intent, which may be null.
        viewModel?.deepLinkUri?.value = activity?.intent?.dataString

        // Passes the current toast in and stores the result back, so onDestroyView can cancel
        // whatever toast was last shown.
        val showNetworkConnectionErrorToast = {
            val message = getString(R.string.alert_network_connection_error)
            toast = showToast(toast, requireContext(), message)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Typed text reaches the view model 500 ms after the last change, as the same
            // SmsCodeEvent.Set action an SMS code produces. The collection ends with the view.
            binding?.codeEditText
                ?.debouncedTextChanges(500L, false)
                ?.collect {
                    viewModel?.action?.value = SmsCodeEvent.Set(it)
                }
        }

        // disableOnClick turns the view off on click. invokeOnCompletion re-enables it whether the
        // coroutine finishes, throws or is cancelled. The offline branch re-enables it directly
        // because no coroutine runs there.
        binding?.resendTextView?.onDebouncedClick(disableOnClick = true, scope = lifecycleScope) {

            if (connectivityManager().isConnected()) {
                lifecycleScope.launch {
                    viewModel?.sendSmsCode(true)
                }.invokeOnCompletion { binding?.resendTextView?.setEnabledState(true) }
            } else {
                showNetworkConnectionErrorToast()
                binding?.resendTextView?.setEnabledState(true)
            }
        }

        // Same enable and disable cycle as resend. A successful signIn is expected to lead to
        // NavigationEvent.Done through the messages flow handled in onMessage.
        binding?.signInButton?.onDebouncedClick(disableOnClick = true, scope = lifecycleScope) {

            if (connectivityManager().isConnected()) {
                lifecycleScope.launch {
                    viewModel?.signIn()
                }.invokeOnCompletion { binding?.signInButton?.setEnabledState(true) }
            } else {
                showNetworkConnectionErrorToast()
                binding?.signInButton?.setEnabledState(true)
            }
        }

        viewModel?.let {
            // Observing with viewLifecycleOwner means dialogs are only shown while the view
            // exists.
            it.messages.asLiveData(it.liveDataContext()).observe(viewLifecycleOwner, ::onMessage)
        }

        requireActivity().hideKeyboard()
    }

    override fun onDestroyView() {
        // Cancelled before super so a pending toast does not outlive the view it was shown for.
        toast?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Must stay paired with the unregister in onStop. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        requireActivity().registerSmsReceiver(smsReceiver) {
            activityResultLauncher.launch(it)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(smsReceiver)
    }

    /**
     * Dismisses whatever loadingDialog holds, including an error dialog, since both share the
     * field.
     */
    fun dismissWaitDialog() {
        loadingDialog?.dismiss()
    }

    private fun showWaitDialog() {
        // Dismissing first keeps at most one dialog open before the field is overwritten.
        dismissWaitDialog()
        loadingDialog = requireContext().showProgressDialog(message = getString(R.string.alert_wait))
    }

    fun showErrorDialog(
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        listener: ((MaterialDialog) -> Unit)?
    ) {
        // The error dialog is stored in loadingDialog too, so a later Dismiss or ShowWaitDialog
        // closes it. The listener is attached to the negative button only.
        dismissWaitDialog()
        loadingDialog = requireContext().showAlertDialog(
            title = getString(R.string.alert_error),
            message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            negativeButtonListener = listener
        )
    }

    /**
     * Work is enqueued under the worker's simple class name as the unique name and is tagged with
     * the step name. Input data carries the same step name under work_step.
     */
    private fun enqueueConsumerSync() {
        val context = requireContext()
        val step = ConsumerSyncWorker.WorkStep.ALL

        val inputData = workDataOf("work_step" to step.name)

        // With no constraints the worker starts even while offline.
        val constraints = Constraints.NONE

        // Linear backoff multiplies the delay by the attempt count, so a worker that keeps asking
        // to retry waits 10 s, then 20 s, then 30 s.
        val workRequest = OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
            .addTag(step.name)
            .setInputData(inputData)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)
            .build()

        context.enqueueWork(ConsumerSyncWorker::class.java.simpleName, workRequest)

        // Each call observes its own request id, so a retry from the failure dialog adds a fresh
        // observer that lasts as long as the view.
        requireContext()
            .workInfoLiveData(workRequest.id)
            .observe(viewLifecycleOwner) { workInfo -> onWorkState(workInfo) }
    }

    private var toast: Toast? = null
    private var loadingDialog: MaterialDialog? = null
    /**
     * A single receiver instance is reused across every start and stop cycle.
     */
    private var smsReceiver = SmsBroadcastReceiver()

    private fun onSmsReceived(message: String) {
        viewModel?.action?.value = SmsCodeEvent.Set(message)
    }

    /**
     * Any message type not listed is ignored because the when has no else branch.
     */
    private fun onMessage(message: Any?) {
        when (message) {
            is SignInFragmentVM.Message.ShowWaitDialog<*> -> showWaitDialog()
            is SignInFragmentVM.Message.ShowErrorDialog<*> -> showErrorDialog(
                message.message,
                message.positiveButtonText,
                message.negativeButtonText,
                message.negativeButtonListener
            )
            is SignInFragmentVM.Message.Dismiss<*> -> dismissWaitDialog()
            NavigationEvent.Done -> enqueueConsumerSync()
            null -> return
        }
    }

    private fun onWorkState(workInfo: WorkInfo?) {
        // Only the terminal states SUCCEEDED and FAILED act. Enqueued, running, blocked, cancelled
        // or null info leave the screen unchanged.
        when (workInfo?.state) {
            WorkInfo.State.SUCCEEDED -> openMainScreen()
            // The dialog's negative button re-enqueues the whole sync, which starts another
            // observation.
            WorkInfo.State.FAILED -> showErrorDialog(
                getString(R.string.alert_network_connection_error),
                null,
                null
            ) { enqueueConsumerSync() }
            else -> return
        }
    }

    // Opens the main screen once the synced consumer has a non-empty name, passing on the launch extras.
    private fun openMainScreen() {
        lifecycleScope.launch {
            // A missing view model or profile ends silently. An empty name also leaves the user on
            // this screen without any message.
            val consumer = viewModel?.fetchProfile() ?: return@launch
            if (!consumer.name.isNullOrEmpty()) {
                activity?.finishAffinity()
                val bundle = bundleOf()
                // A null extras bundle becomes an empty one. The deep-link data string is then
                // added under data_string so MainActivity receives the link that launched this
                // activity.
                bundle.putAll(activity?.intent?.extras ?: bundleOf())
                bundle.putString("data_string", activity?.intent?.dataString)
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }
}
