/*
 * Backs the screen for one table reservation, whose id is read from the fragment arguments. The
 * stored booking comes from the interactor's observable stream, while screen states come from
 * uiState, which collects events pushed into a state flow. Retry and refresh events reload the
 * booking, and reject events cancel it. The flow starts with RetryEvent, so the first observer of
 * uiState triggers a load. After a successful call, events.reset() runs before the final state is
 * emitted.
 */
package ua.com.wl.presentation.screens.bookings.booking

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import common.utils.coroutines.flow.livedata.currentValue
import common.utils.coroutines.flow.livedata.emitCompleted
import common.utils.coroutines.flow.livedata.emitError
import common.utils.coroutines.flow.livedata.emitFailure
import common.utils.coroutines.flow.livedata.emitLoading
import common.utils.coroutines.flow.livedata.emitRestored
import common.utils.coroutines.flow.livedata.emitSuccess
import common.utils.coroutines.flow.livedata.emitUpdate
import common.utils.coroutines.flow.livedata.flowLiveDataContext
import lib.support.common.extensions.ktx.liveDataContext
import common.utils.coroutines.flow.livedata.reset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import app.picker.AppDispatchers
import ui.theme.domain.interactor.bookings.BookingInteractor
import ui.theme.domain.model.remote.bookings.booking.Booking
import ui.theme.presentation.state.BookingEvent
import ui.theme.presentation.state.BookingEvent.RefreshEvent
import ui.theme.presentation.state.BookingEvent.RetryEvent
import app.ui.state.Resource
import ui.theme.presentation.state.screens.booking.BookingScreenEvent.RejectEvent
import ui.theme.presentation.state.screens.booking.ResourceUpdate

class BookingFragmentVM(
    extras: Bundle,
    application: Application,
    private val bookingInteractor: BookingInteractor
) : StatelessFragmentViewModel(application) {
    // arguments
    private val tableReservationId: Int = extras.getInt("table_reservation_id")

    // event manager
    val events = MutableStateFlow<BookingEvent>(RetryEvent)

    // actions
    val uiState: LiveData<Resource<Unit>> = liveData(liveDataContext()) {
        // collectLatest cancels the handling of an earlier event when a new one arrives, so a load
        // or reject still in progress is abandoned if another event is pushed.
        events.collectLatest { event ->
            when (event) {
                is RetryEvent -> loadBooking(refresh = false, liveDataScope = this@liveData)
                is RefreshEvent -> loadBooking(refresh = true, liveDataScope = this@liveData)
                is RejectEvent -> rejectBooking(this@liveData)
            }
        }
    }

    // data
    val booking = bookingInteractor.observeBooking(tableReservationId)
        .asLiveData(flowLiveDataContext())

    // UI actions
    suspend fun fetchBooking(): Booking? = bookingInteractor.getBooking(tableReservationId).getOrNull()

    // data actions
    private suspend fun loadBooking(refresh: Boolean, liveDataScope: LiveDataScope<Resource<Unit>>) {
        // The refresh flag goes to emitLoading, so a manual refresh and a retry can produce
        // different loading states.
        liveDataScope.emitLoading(refresh)
        // The network refresh runs on the IO dispatcher, and its result is handled back on the
        // LiveData context.
        withContext(AppDispatchers.io) {
            bookingInteractor.refreshBooking(tableReservationId)
        }.onSuccess { liveDataScope.emitSuccess() }
            .onFailure { liveDataScope.emitFailure() }
            .onError { t -> liveDataScope.emitError(t) }
            .onSuccess {
                // This second onSuccess runs after emitSuccess above, so a success state is
                // emitted first, then reset and completion follow.
                events.reset()
                liveDataScope.emitCompleted()
            }
    }

    private suspend fun rejectBooking(liveDataScope: LiveDataScope<Resource<Unit>>) {
        // the update is shown on top of the state already on screen
        val lastState = uiState.currentValue() ?: return
        // If uiState has no value yet, the reject stops at the return above and emits nothing;
        // otherwise every update is layered over the state already shown.
        liveDataScope.emitUpdate(lastState, ResourceUpdate.Loading)
        withContext(AppDispatchers.io) {
            bookingInteractor.rejectBooking(tableReservationId)
        }.onFailure {
            // A failure emits Status() with no throwable, while an error passes the throwable t.
            liveDataScope.emitUpdate(lastState, ResourceUpdate.Status())
        }.onError { t ->
            liveDataScope.emitUpdate(lastState, ResourceUpdate.Status(t))
        }.onSuccess {
            events.reset()
            // On success the screen goes back to the state held before the reject began.
            liveDataScope.emitRestored(lastState)
        }
    }
}
