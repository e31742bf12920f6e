/*
 * Runs the booking form screen, turning user input into BookFragmentEvent values that are offered
 * to the view model's events channel. Date and time buttons open pickers seeded from the view
 * model's current booking state. Stepper buttons send that state's amounts plus or minus one, and
 * comment text goes through a debounced flow. Only one dialog is held at a time: the pickers, the
 * alert and the cancel confirmation all replace it. Every dismissal of that dialog reports
 * CancelDialogClick through onDismiss.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.timePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import io.uployal.dulindelivery.R
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.di.FragmentScreen
import ua.com.wl.extensions.asInt
import ua.com.wl.extensions.currentLabel
import ua.com.wl.extensions.debounceClick
import lib.ui.common.util.ext.findNavControllerOrNull
import ua.com.wl.extensions.normalizeText
import ua.com.wl.extensions.safeOffer
import ua.com.wl.extensions.secondsToMillis
import ua.com.wl.extensions.textChanges
import ua.com.wl.extensions.toCalendar
import ua.com.wl.ui.ToolbarContent
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.ui.ViewCallbacks
import ua.com.wl.ui.screens.bookings.book.BookEventObserver
import ua.com.wl.ui.screens.bookings.book.events.BookFragmentEvent
import app.ui.view.layout.binding.FragmentBookBinding
import ua.com.wl.utils.formatDate
import ua.com.wl.utils.formatTime
import ua.com.wl.utils.isSameDay
import ua.com.wl.utils.now
import app.shared.core.common.showAlertDialog
import ua.com.wl.utils.showDatePickerDialog
import ua.com.wl.utils.today
import ua.com.wl.utils.toolbarContent

@FragmentScreen
class BookFragment : BaseFragment<FragmentBookBinding, BookFragmentVM>(), ToolbarOwner, ViewCallbacks, DialogInterface.OnDismissListener {

    /**
     * Must be injected before createViewModel runs, because the provider is built from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // data binding variable id of the view model
    override fun getViewModelVariableId(): Int
        = 8

    override fun getLayoutId(): Int
        = R.layout.fragment_book

    /**
     * The provider is scoped to this fragment, so each call for this fragment returns the same
     * BookFragmentVM instance.
     */
    override fun createViewModel(state: Bundle?, binding: FragmentBookBinding?): BookFragmentVM =
            ViewModelProvider(this, viewModelFactory).get(BookFragmentVM::class.java)

    /**
     * The single dialog currently shown by this fragment. Each show method dismisses the previous
     * dialog before storing a new one here.
     */
    private var dialog: MaterialDialog? = null

    /**
     * This fires for every dismissal of a dialog that registered this listener. That includes the
     * dismiss done by dismissDialog when one dialog replaces another, so the view model receives
     * CancelDialogClick in that case too.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        vm?.events?.safeOffer(BookFragmentEvent.CancelDialogClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope

        // The picker opens on the booking's stored date, parsed as yyyy-MM-dd. It does not allow
        // dates earlier than now().
        binding?.emcvComputerBookBtnDateStart?.debounceClick(secondsToMillis(1), scope = scope) {
            val dateStartCalendar = vm?.getBookingState()?.booking?.date.toCalendar("yyyy-MM-dd")
            showDatePickerDialog(requireContext(), dateStartCalendar, minDate = now(), requireFutureDate = false) { calendar ->
                vm?.events?.safeOffer(BookFragmentEvent.SetDateStart(formatDate(calendar.time)))
            }
        }
        binding?.emcvComputerBookBtnTimeStart?.debounceClick(secondsToMillis(1), scope = scope) {
            val booking = vm?.getBookingState()?.booking
            val timeStartCalendar = booking?.timeStart.toCalendar("HH:mm")
            // Past times are blocked only when the booking date is today. For example, a booking
            // dated today rejects a start time earlier than the current time, while a booking
            // dated tomorrow accepts any start time.
            val currentTimeSelected = isSameDay("yyyy-MM-dd", booking?.date, today())
            showTimePicker(timeStartCalendar, currentTimeSelected) { _, calendar ->
                vm?.events?.safeOffer(BookFragmentEvent.SetTimeStart(formatTime(calendar.time)))
            }
        }
        binding?.emcvComputerBookBtnTimeEnd?.debounceClick(secondsToMillis(1), scope = scope) {
            val timeEndCalendar = vm?.getBookingState()?.booking?.timeEnd.toCalendar("HH:mm")
            // The end time is never checked against the current time, whatever the date.
            showTimePicker(timeEndCalendar, false) { _, calendar ->
                vm?.events?.safeOffer(BookFragmentEvent.SetTimeEnd(formatTime(calendar.time)))
            }
        }
        binding?.emtvComputerBookBtnAmountStartMinus?.debounceClick(scope = scope) {
            // If the amount is null, nothing is sent. Otherwise, an amount of 3 sends
            // SetAmount(2). No lower bound is applied at this point.
            vm?.getBookingState()?.booking?.amount?.let { amount ->
                vm?.events?.safeOffer(BookFragmentEvent.SetAmount(amount.asInt() - 1))
            }
        }
        binding?.emtvComputerBookBtnAmountStartPlus?.debounceClick(scope = scope) {
            vm?.getBookingState()?.booking?.amount?.let { amount ->
                vm?.events?.safeOffer(BookFragmentEvent.SetAmount(amount.asInt() + 1))
            }
        }
        // These buttons work like the amount steppers but act on hoursAmount. For example, 2 hours
        // becomes SetHoursAmount(3) after a plus click.
        binding?.emtvComputerBookBtnAmountHoursMinus?.debounceClick(scope = scope) {
            vm?.getBookingState()?.booking?.hoursAmount?.let { hoursAmount ->
                vm?.events?.safeOffer(BookFragmentEvent.SetHoursAmount(hoursAmount.asInt() - 1))
            }
        }
        binding?.emtvComputerBookBtnAmountHoursPlus?.debounceClick(scope = scope) {
            vm?.getBookingState()?.booking?.hoursAmount?.let { hoursAmount ->
                vm?.events?.safeOffer(BookFragmentEvent.SetHoursAmount(hoursAmount.asInt() + 1))
            }
        }
        binding?.emcvComputerBookBtnSubmit?.debounceClick(secondsToMillis(1), scope = scope) {
            vm?.events?.safeOffer(BookFragmentEvent.SubmitClick)
        }
        // Comment edits are sent at most once per 500 ms of typing. The collection ends with the
        // view.
        scope.launch {
            binding?.emetComputerBookComment?.textChanges(500L, false)
                    ?.collect { comment ->
                        vm?.events?.safeOffer(BookFragmentEvent.SetComment(comment.normalizeText()))
                    }
        }

        // The observer is tied to the view lifecycle, so it stops receiving single events once the
        // view is destroyed.
        vm?.singleEvents?.observe(viewLifecycleOwner, BookEventObserver(this))
    }

    private fun showTimePicker(
        calendar: Calendar,
        minTimeValidationEnabled: Boolean,
        onSelected: (dialog: MaterialDialog, calendar: Calendar) -> Unit
    ) {
        // The previous dialog is closed first so that only one dialog exists at a time. This
        // dismissal also triggers onDismiss.
        dismissDialog()
        dialog = MaterialDialog(requireContext()).show {
            // The context here is the dialog's own context. When it is a LifecycleOwner, the
            // dialog is bound to that lifecycle.
            if (context is LifecycleOwner) {
                lifecycleOwner(context as LifecycleOwner)
            }
            setOnDismissListener(this@BookFragment)
            cancelable(true)
            cancelOnTouchOutside(true)
            // onSelected receives the chosen time in the Calendar. requireFutureTime makes the
            // picker refuse times earlier than now.
            timePicker(
                    currentTime = calendar,
                    requireFutureTime = minTimeValidationEnabled,
                    show24HoursView = true,
                    timeCallback = onSelected
            )
        }
    }

    private fun showDialog(
        title: String? = null,
        message: String? = null,
        negativeText: String? = null,
        negative: ((MaterialDialog) -> Unit)? = null,
        positiveText: String? = null,
        positive: ((MaterialDialog) -> Unit)? = null
    ) {
        dismissDialog()
        dialog = showAlertDialog(
                requireContext(),
                title,
                message,
                negativeText = negativeText,
                negativeAction = negative,
                positiveText = positiveText,
                positiveAction = positive
        )
        // The listener is set after showAlertDialog returns, so closing the alert also reports
        // CancelDialogClick.
        dialog?.setOnDismissListener(this)
    }

    /**
     * Cancelling is a two-step flow. The first call shows a confirmation dialog, and that dialog's
     * positive action calls this method again with false, which sends CancelBookClick.
     */
    private fun cancelBooking(isFirstStep: Boolean) {
        dismissDialog()
        if (isFirstStep) {
            showDialog(message = getString(R.string.book_text_submit_cancel), negativeText = getString(R.string.action_close),
                    positiveText = getString(R.string.action_confirm), positive = { cancelBooking(false) })
        } else {
            vm?.events?.safeOffer(BookFragmentEvent.CancelBookClick)
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        icon = { R.drawable.ic_nav_back }
        menu = { R.menu.menu_clear }
        // The title is the label of the current navigation destination. It is null when no
        // NavController can be found.
        title = { findNavControllerOrNull()?.currentLabel() }
        onMenuItemClick = { menuItem ->
            when (menuItem.itemId) {
                // Returning true marks the clear item as handled. Any other item returns false and
                // is left for other handlers.
                R.id.menu_item_clear -> {
                    cancelBooking(true)
                    true
                }
                else -> false
            }
        }
    }
}
