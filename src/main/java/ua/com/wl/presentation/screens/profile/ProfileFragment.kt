/*
 * Profile editing screen: tapping the first name, family name, e-mail, gender or birth date row
 * opens a dialog prefilled from the view model's profile. Confirming the dialog builds a partial
 * ProfileRequest that sets only that one field, and hands it to a shared update lambda created in
 * onViewCreated. The lambda checks connectivity, cancels any earlier update job and launches the
 * new one in the fragment's lifecycle scope, or shows a toast when offline. Every row handler
 * ignores taps while that job is unfinished. Only one dialog is tracked at a time, and each new
 * one dismisses the previous one first.
 */
package ua.com.wl.presentation.screens.profile

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.di.FragmentScreen
import app.core.buildToolbarContent
import app.core.data.api.request.ProfileRequest
import app.ui.view.layout.binding.FragmentProfileBinding
import app.core.profileRequest
import app.core.showDatePicker
import app.core.showMessageDialog
import app.core.showSingleChoiceDialog
import app.shared.core.common.showToast
import app.core.toApiDate
import app.extensions.connectionState
import app.extensions.currentDestination
import app.extensions.destinationLabel
import app.extensions.isFinished
import app.extensions.isOnline
import app.extensions.scopeContext
import lib.ui.common.util.ext.seconds
import app.extensions.setOnThrottledClickListener
import app.extensions.toCalendar
import app.picker.DatePickerType
import app.picker.PickerItem
import ua.com.wl.ui.ToolbarContent
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.ui.ViewCallbacks
import app.ui.events.EventObserver
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender

@FragmentScreen
class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileFragmentVM>(), ToolbarOwner, ViewCallbacks {

    /**
     * Injected before createViewModel runs, which builds the view model from this factory scoped
     * to the fragment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId() = R.layout.fragment_profile

    override fun getViewModelVariableId() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentProfileBinding): ProfileFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(ProfileFragmentVM::class.java)

    /**
     * Last offline toast, passed back into showToast on each offline attempt and cancelled in
     * onDestroyView.
     */
    private var toast: Toast? = null

    /**
     * The one tracked dialog; showInputDialog, showErrorDialog and the gender handler all dismiss
     * it before assigning a new one.
     */
    private var inputDialog: MaterialDialog? = null

    /**
     * Latest profile update coroutine, null until the first update; the row handlers read it to
     * block new dialogs while it runs.
     */
    private var requestJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Request profile update
        val updateProfile = { request: ProfileRequest ->
            if (connectionState().isOnline()) {
                // A newer request supersedes an older one, so the pending job is cancelled before
                // the replacement is launched.
                requestJob?.cancel()
                // Launched in lifecycleScope, so the update is cancelled with the fragment's
                // lifecycle; if viewModel is null the job finishes without sending anything.
                requestJob = lifecycleScope.launch { viewModel?.updateProfile(request) }
            } else {
                toast = showToast(toast, requireContext(), getString(R.string.alert_network_connection_error))
            }
        }

        // Select first name
        binding?.helloFirstNameLayout?.setOnThrottledClickListener(requiredBinding.firstNameButton, seconds(1), scope = lifecycleScope) {
            // Ignore clicks while an update is running
            val job = requestJob
            // A null job means no update has started yet; an unfinished job makes the tap do
            // nothing.
            if (job != null && !job.isFinished()) return@setOnThrottledClickListener

            showInputDialog(
                getString(R.string.profile_tip_first_name),
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                getString(R.string.profile_hint_first_name),
                viewModel?.getProfile()?.firstName,
                getString(R.string.action_ok)
            ) { _, text ->
                updateProfile(profileRequest {
                    // Trimmed before sending; the OK button only checks the raw text is non-empty,
                    // so input of spaces alone reaches here as an empty string.
                    firstName = text.toString().trim()
                })
            }
        }

        // Select family name
        binding?.helloFamilyNameLayout?.setOnThrottledClickListener(requiredBinding.familyNameButton, seconds(1), scope = lifecycleScope) {
            val job = requestJob
            if (job != null && !job.isFinished()) return@setOnThrottledClickListener

            showInputDialog(
                getString(R.string.profile_tip_family_name),
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                getString(R.string.profile_hint_family_name),
                viewModel?.getProfile()?.familyName,
                getString(R.string.action_ok)
            ) { _, text ->
                updateProfile(profileRequest {
                    familyName = text.toString().trim()
                })
            }
        }

        // Select e-mail
        binding?.helloEmailLayout?.setOnThrottledClickListener(requiredBinding.emailButton, seconds(1), scope = lifecycleScope) {
            val job = requestJob
            if (job != null && !job.isFinished()) return@setOnThrottledClickListener

            // Validates e-mail
            fun checkAndRequestUpdate(text: String) {
                val request = profileRequest {
                    // The request is built before validation, but only sent if the address
                    // matches.
                    email = text
                }

                if (Patterns.EMAIL_ADDRESS.matcher(text).matches())
                    updateProfile(request)
                else showErrorDialog(getString(R.string.profile_title_invalid_email), getString(R.string.profile_body_invalid_email))
            }

            showInputDialog(
                getString(R.string.profile_tip_email),
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                getString(R.string.profile_hint_email),
                viewModel?.getProfile()?.email,
                getString(R.string.action_ok)
            ) { _, text -> checkAndRequestUpdate(text.toString().trim()) }
        }

        // Select gender
        binding?.helloGenderLayout?.setOnThrottledClickListener(requiredBinding.genderButton, seconds(1), scope = lifecycleScope) {
            val job = requestJob
            if (job != null && !job.isFinished()) return@setOnThrottledClickListener

            // Get data
            val currentGenderIndex = when (viewModel?.getProfile()?.gender) {
                // Indices must follow the order of the items list below: 0 is male, 1 is female,
                // and -1 (null or any other gender) marks no item.
                Gender.MALE -> 0
                Gender.FEMALE -> 1
                else -> -1
            }

            val hint = getString(R.string.profile_hint_gender)
            val context = requireContext()
            // Only the titles reach the dialog; the ids are dropped by the map, so the position
            // alone identifies the choice.
            val items = listOf(
                PickerItem("MALE", context.getString(R.string.const_gender_male)),
                PickerItem("FEMALE", context.getString(R.string.const_gender_female))
            ).map {
                it.title
            }

            dismissInputDialog()
            inputDialog = showSingleChoiceDialog(
                context = requireContext(),
                title = hint,
                markedIndex = currentGenderIndex,
                list = items,
                callback = { _, index, _ ->
                    // Validate data and update
                    if (index != currentGenderIndex)
                        updateProfile(profileRequest {
                            // Picking the already marked index sends nothing; with -1 marked any
                            // pick is sent. Index 0 maps to MALE and every other index to FEMALE.
                            gender = if (index == 0) GenderEnum.MALE else GenderEnum.FEMALE
                        })
                }
            )
        }

        // Select birth date
        binding?.helloBirthDateLayout?.setOnThrottledClickListener(requiredBinding.birthDateButton, seconds(1), scope = lifecycleScope) {
            val job = requestJob
            if (job != null && !job.isFinished()) return@setOnThrottledClickListener

            // The stored birth date is parsed with the "yyyy-MM-dd" pattern; a missing profile or
            // date passes a null calendar to the picker.
            val context = requireContext()
            // Prepare date
            val calendar = viewModel?.getProfile()?.birthDate?.toCalendar("yyyy-MM-dd")

            // Prepare birth date picker
            showDatePicker(
                context,
                selectionTime = calendar,
                type = DatePickerType.BIRTHDAY,
                callback = { selectedDate ->
                    // Request update with selected birth date
                    updateProfile(profileRequest {
                        // The picked date is converted with toApiDate before it is sent.
                        birthDate = selectedDate.time.toApiDate()
                    })
                })
        }

        // Observe view model events
        viewModel?.let {
            // Events are observed against viewLifecycleOwner, so the observer is removed when the
            // view is destroyed; the fragment itself is passed to EventObserver.
            it.events.asLiveData(it.scopeContext()).observe(viewLifecycleOwner, EventObserver(this))
        }
    }

    fun dismissInputDialog() {
        // Does nothing when no dialog exists; the reference is kept, so dismissing again later is
        // harmless.
        inputDialog?.dismiss()
    }

    fun showErrorDialog(
        title: String?,
        body: String?
    ) {
        dismissInputDialog()
        // Replaces any open input dialog with a message dialog that has only a close button.
        inputDialog = showMessageDialog(
            context = requireContext(),
            title = title,
            message = body,
            positiveButton = getString(R.string.action_close)
        )
    }

    // Shows dialog to input some text
    private fun showInputDialog(
        title: String?,
        inputType: Int,
        hint: String?,
        prefill: String?,
        inputButtonText: String?,
        callback: (MaterialDialog, CharSequence) -> Unit
    ) {
        // The earlier dialog is dismissed first so two input dialogs never stack.
        dismissInputDialog()

        val context = requireContext()
        inputDialog = MaterialDialog(context).show {
            // The dialog is tied to the host's lifecycle only when the context is a
            // LifecycleOwner.
            if (context is LifecycleOwner) lifecycleOwner(context)
            if (title != null) title(text = title)
            // Prepare text field
            input(hint = hint, prefill = prefill, inputType = inputType, callback = callback)
            cancelable(true)
            cancelOnTouchOutside(true)
            // With material-dialogs' default input settings, the callback runs when this positive
            // button is pressed, not on every keystroke.
            positiveButton(text = inputButtonText)

            // Keeps OK disabled while the field is empty, e.g. deleting the whole prefilled name
            // disables it until a character is typed.
            getInputField().addTextChangedListener(onTextChanged = { text, _, _, _ ->
                setActionButtonEnabled(WhichButton.POSITIVE, !text.isNullOrEmpty())
            })
        }
    }

    override fun onDestroyView() {
        // Cancelling the toast stops an offline message from lingering after the view is gone.
        super.onDestroyView()

        // Cancel toast
        toast?.cancel()
    }

    /**
     * Back arrow navigation icon and a title taken from the current navigation destination's
     * label, or no title when there is no destination.
     */
    override fun getToolbarContent(): ToolbarContent =
        buildToolbarContent {
            navigationIcon { R.drawable.ic_nav_back }

            title { currentDestination()?.let { destinationLabel(it) } }
        }
}
