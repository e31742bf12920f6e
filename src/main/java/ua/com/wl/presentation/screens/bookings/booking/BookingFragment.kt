/*
 * Gets its view model from the injected factory and turns the refresh and reject button clicks
 * into RefreshEvent and RejectEvent, written to the view model's events.
 */
package ua.com.wl.presentation.screens.bookings.booking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.di.FragmentScreen
import app.ui.view.layout.binding.FragmentBookingBinding
import io.uployal.dulindelivery.R
import javax.inject.Inject
import ui.theme.presentation.state.BookingEvent.RefreshEvent
import ui.theme.presentation.state.screens.booking.BookingScreenEvent.RejectEvent

/** A booking's details (argument `table_reservation_id`), with refresh and reject. */
@FragmentScreen
class BookingFragment : BaseFragment<FragmentBookingBinding, BookingFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId(): Int = R.layout.fragment_booking

    override fun getViewModelVariableId(): Int = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentBookingBinding?): BookingFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(BookingFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click replaces the current events value with the event object; the view model
        // decides what it does.
        binding?.refreshButton?.setOnClickListener { viewModel?.events?.value = RefreshEvent }
        binding?.rejectButton?.setOnClickListener { viewModel?.events?.value = RejectEvent }
    }
}
