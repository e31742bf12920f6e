/*
 * Fragment events go into an unlimited channel, and one coroutine started in init takes them in
 * order. Each event reads the current form, makes a copy and writes a new BookingState to the
 * state flow exposed as formState. Because a single coroutine does every read and write, no edit
 * overwrites another. Submission and cancellation report through singleEvents.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.state.Resource
import java.util.Calendar
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.extensions.toCalendar
import ua.com.wl.ui.screens.bookings.book.events.BookFragmentEvent
import ua.com.wl.utils.formatDate
import ua.com.wl.utils.formatTime
import ua.com.wl.utils.now
import ua.com.wl.utils.today
import ui.theme.domain.interactor.bookings.BookingInteractor
import ui.theme.domain.model.remote.bookings.booking.Booking

/**
 * The booking form: keeps what the consumer picked (a day not before today, at least one guest and one hour;
 * the hours count moves the end time) and sends it to the backend on submit.
 */
class BookFragmentVM(
    application: Application,
    private val bookingInteractor: BookingInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * All fields are text; amount and hoursAmount hold numbers as strings.
     */
    data class BookingForm(
        val date: String?,
        val timeStart: String?,
        val timeEnd: String?,
        val amount: String?,
        val hoursAmount: String?,
        val comment: String? = null
    )

    class BookingState(val booking: BookingForm)

    /**
     * The channel is unlimited, so a send never waits for the consumer.
     */
    val events = Channel<BookFragmentEvent>(Channel.UNLIMITED)

    /** What became of the form: created (Success), refused (Error / ApiError), cancelled (Ready). */
    val singleEvents = MutableLiveData<Resource<Booking>>(Resource.Idle)

    private val state = MutableStateFlow(BookingState(newForm()))

    val formState: LiveData<BookingState> = state.asLiveData()

    init {
        viewModelScope.launch {
            for (event in events) onEvent(event)
        }
    }

    fun getBookingState(): BookingState = state.value

    /**
     * A date is compared as a string with formatDate(today), so rejecting past days relies on that
     * format sorting in date order. A rejected date leaves the form unchanged.
     */
    private suspend fun onEvent(event: BookFragmentEvent) {
        val form = state.value.booking
        when (event) {
            is BookFragmentEvent.SetDateStart ->
                if (event.date >= formatDate(today().time)) update(form.copy(date = event.date))
            is BookFragmentEvent.SetTimeStart ->
                update(form.copy(timeStart = event.time, timeEnd = endTime(event.time, form.hoursAmount)))
            is BookFragmentEvent.SetTimeEnd -> update(form.copy(timeEnd = event.time))
            is BookFragmentEvent.SetAmount ->
                update(form.copy(amount = event.amount.coerceAtLeast(MIN_AMOUNT).toString()))
            is BookFragmentEvent.SetHoursAmount -> {
                // Zero or a negative count becomes "1". With a start of 18:00 and 3 hours, the end
                // becomes 21:00.
                val hours = event.hoursAmount.coerceAtLeast(MIN_HOURS).toString()
                update(form.copy(hoursAmount = hours, timeEnd = endTime(form.timeStart, hours)))
            }
            is BookFragmentEvent.SetComment -> update(form.copy(comment = event.comment))
            is BookFragmentEvent.SubmitClick -> submit(form)
            is BookFragmentEvent.CancelBookClick -> {
                // The form goes back to fresh defaults and Ready tells the screen that it was
                // cancelled.
                update(newForm())
                singleEvents.value = Resource.Ready
            }
            is BookFragmentEvent.CancelDialogClick -> singleEvents.value = Resource.Idle
        }
    }

    private suspend fun submit(form: BookingForm) {
        // Setting the LiveData value requires the main thread; viewModelScope runs on the main
        // dispatcher.
        singleEvents.value = Resource.Loading
        // amount is sent as an Int, or null when it is not numeric. hoursAmount is not sent; it
        // reaches the backend only through time_end.
        bookingInteractor.createBooking(
            mapOf(
                "date" to form.date,
                "time_start" to form.timeStart,
                "time_end" to form.timeEnd,
                "amount" to form.amount?.toIntOrNull(),
                "comment" to form.comment
            )
        ).onSuccess { singleEvents.value = Resource.Success(it) }
            .onApiError { singleEvents.value = Resource.ApiError }
            .onError { singleEvents.value = Resource.Error(it) }
    }

    private fun update(form: BookingForm) {
        state.value = BookingState(form)
    }

    /**
     * A null start gives a null end, and hours that are not numeric count as MIN_HOURS. The date
     * is not touched, so 23:00 plus 2 hours gives 01:00 on the same form date.
     */
    private fun endTime(timeStart: String?, hoursAmount: String?): String? = timeStart?.let {
        val end = it.toCalendar("HH:mm")
        end.add(Calendar.HOUR_OF_DAY, hoursAmount?.toIntOrNull() ?: MIN_HOURS)
        formatTime(end.time)
    }

    private fun newForm(): BookingForm {
        // This rounds to the next full hour: at 14:25 the start is 15:00 and the end is 17:00,
        // with 2 guests and 2 hours. At 23:30 the start becomes 00:00 and the date moves to the
        // next day with it.
        val start = now().apply {
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.MINUTE, 0)
        }
        val timeStart = formatTime(start.time)
        return BookingForm(formatDate(start.time), timeStart, endTime(timeStart, "2"), "2", "2")
    }

    companion object {
        const val MIN_AMOUNT = 1
        const val MIN_HOURS = 1
    }
}
