/*
 * Builds its view model with a factory that is given the phone number from the navigation
 * arguments. The fragment wires the city, terms, name and code inputs to listener classes or to
 * uiEvents, and it observes cities, viewEvents and termsAccepted. It then asks for an SMS code.
 * All dialogs share the single loadingDialog slot. enqueueConsumerSync starts a ConsumerSyncWorker
 * and passes its WorkInfo to WorkInfoObserver.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.di.FragmentScreen
import app.shared.core.common.showAlertDialog
import app.shared.core.common.showProgressDialog
import app.ui.view.layout.binding.FragmentSignUpBinding
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.dulindelivery.R
import kotlinx.coroutines.launch
import lib.ui.common.util.ext.debounceSubscribe
import lib.ui.common.util.ext.enqueueWork
import lib.ui.common.util.ext.seconds
import lib.ui.common.util.ext.workInfoLiveData
import signup.ui.listeners.CityDropdownDismissListener
import signup.ui.listeners.CityItemClickListener
import signup.ui.listeners.CityListObserver
import signup.ui.listeners.SignUpAction
import signup.ui.listeners.SignUpEventObserver
import signup.ui.listeners.SignUpFragmentArgs
import signup.ui.listeners.SignUpViewModelFactory
import signup.ui.listeners.TermsCheckListener
import signup.ui.listeners.WorkInfoObserver
import ua.com.wl.data.workers.ConsumerSyncWorker
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Sign-up of a new consumer: city, name, the SMS code and the terms; then the sync and the onboarding. */
@FragmentScreen
class SignUpFragment : BaseFragment<FragmentSignUpBinding, SignUpFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: SignUpViewModelFactory

    private val args by navArgs<SignUpFragmentArgs>()

    @JvmField
    var toast: Toast? = null
    private var loadingDialog: MaterialDialog? = null

    override fun getLayoutId() = R.layout.fragment_sign_up

    override fun getViewModelVariableId() = 8

    /**
     * The anonymous factory ignores modelClass and always builds through viewModelFactory.create.
     * The cast holds because only SignUpFragmentVM is requested here.
     */
    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentSignUpBinding?): SignUpFragmentVM =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(bundleOf("phone_number" to args.phoneNumber)) as T
        })[SignUpFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value is null when the activity was started without a data URI or when the fragment
        // is detached.
        viewModel?.deepLinkUri?.value = activity?.intent?.dataString
        binding?.cityView?.onItemClickListener = CityItemClickListener(this)
        binding?.cityView?.setOnDismissListener(CityDropdownDismissListener(this))
        binding?.termsCheckBox?.setOnCheckedChangeListener(TermsCheckListener(this))
        binding?.nameEditText?.doAfterTextChanged { viewModel?.uiEvents?.value = SignUpAction.NameInput(it.toString()) }
        binding?.codeEditText?.doAfterTextChanged { viewModel?.uiEvents?.value = SignUpAction.SmsCodeEntered(it.toString()) }
        binding?.signUpButton?.debounceSubscribe(seconds(1), scope = lifecycleScope) { viewModel?.signUp() }
        observeViewModel()
        // With ignoreTimer false, the request honours the resend timer. lifecycleScope is tied to
        // the fragment, not to the view, so the request is cancelled only when the fragment is
        // destroyed.
        lifecycleScope.launch { viewModel?.sendSmsCode(ignoreTimer = false) }
    }

    private fun observeViewModel() {
        viewModel?.let {
            it.cities.observe(viewLifecycleOwner, CityListObserver(this))
            it.viewEvents.asLiveData(it.viewModelScope.coroutineContext)
                .observe(viewLifecycleOwner, SignUpEventObserver(this))
            // The sign-up button is enabled exactly when the terms are accepted.
            it.termsAccepted.observe(viewLifecycleOwner) { accepted -> binding?.signUpButton?.isEnabled = accepted }
        }
    }

    fun showLoadingDialog() {
        // The previous dialog is closed first, so at most one dialog from this slot is on screen.
        hideLoadingDialog()
        loadingDialog = requireContext().showProgressDialog(message = getString(R.string.alert_wait))
    }

    fun hideLoadingDialog() {
        // This dismisses whatever sits in the slot, including an alert from showErrorDialog.
        loadingDialog?.dismiss()
    }

    /**
     * The listener is attached only to the negative button; the positive button has no handler
     * here.
     */
    fun showErrorDialog(
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        listener: ((MaterialDialog) -> Unit)?
    ) {
        hideLoadingDialog()
        // The alert is stored in loadingDialog, so the next showLoadingDialog or hideLoadingDialog
        // closes it.
        loadingDialog = requireContext().showAlertDialog(
            title = getString(R.string.alert_error),
            message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            negativeButtonListener = listener
        )
    }

    fun enqueueConsumerSync() {
        // The step name serves both as the tag and as the work_step input.
        val step = ConsumerSyncWorker.WorkStep.ALL
        // The work has no constraints. Retries back off linearly from 10 s: about 10 s, then 20 s,
        // then 30 s.
        val workRequest = OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
            .addTag(step.name)
            .setInputData(workDataOf("work_step" to step.name))
            .setConstraints(Constraints.NONE)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)
            .build()
        requireContext().enqueueWork(ConsumerSyncWorker::class.java.simpleName, workRequest)
        // The observer is registered with the id of the request just built and stops with the
        // view's lifecycle.
        observeWorker(workRequest.id)
    }

    private fun observeWorker(id: UUID) {
        requireContext().workInfoLiveData(id).observe(viewLifecycleOwner, WorkInfoObserver(this))
    }
}
