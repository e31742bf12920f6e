/*
 * Shows one booking and its load state from two view-model LiveData, which setVariable puts in
 * slots 0 and 1 for variable 8. bind first updates the state line, which is visible only while
 * loading or after an error. It then fills the date, amount, status and comment when a booking is
 * present. Rejecting is enabled unless the status is "rejected".
 */
package app.ui.view.layout.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.state.Resource;
import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM;
import ui.theme.domain.model.remote.bookings.booking.Booking;

/** Binding of layout/fragment_booking: shows the booking and the load state the view model (variable 8) gives. */
public class FragmentBookingBinding extends LiveDataBinding {

    public final TextView bookingStateText;
    public final TextView bookingDateText;
    public final TextView bookingAmountText;
    public final TextView bookingStatusText;
    public final TextView bookingCommentText;
    public final View refreshButton;
    public final View rejectButton;

    private BookingFragmentVM viewModel;

    public FragmentBookingBinding(DataBindingComponent component, View root) {
        // The 2 matches the two slots, 0 for the booking and 1 for the UI state.
        super(component, root, 2);
        bookingStateText = root.findViewById(R.id.booking_state_text);
        bookingDateText = root.findViewById(R.id.booking_date_text);
        bookingAmountText = root.findViewById(R.id.booking_amount_text);
        bookingStatusText = root.findViewById(R.id.booking_status_text);
        bookingCommentText = root.findViewById(R.id.booking_comment_text);
        refreshButton = root.findViewById(R.id.refresh_button);
        rejectButton = root.findViewById(R.id.reject_button);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variables other than 8 are refused with false, and the current view model is kept.
        if (variableId != 8) {
            return false;
        }
        viewModel = (BookingFragmentVM) value;
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getBooking() : null);
        updateLiveDataRegistration(1, viewModel != null ? viewModel.getUiState() : null);
        invalidateAll();
        return true;
    }

    @Override
    protected void bind() {
        // With no view model every view keeps what it showed.
        if (viewModel == null) {
            return;
        }
        Resources resources = getRoot().getResources();
        Resource<?> state = viewModel.getUiState().getValue();
        // A null state, Idle, Ready or Success makes both flags false, so the state line is
        // hidden. Loading and the two error kinds exclude each other.
        boolean loading = state instanceof Resource.Loading;
        boolean failed = state instanceof Resource.Error || state instanceof Resource.ApiError;
        bookingStateText.setVisibility(loading || failed ? View.VISIBLE : View.GONE);
        // The text is set even when the line is hidden. An Error or ApiError shows
        // booking_load_error, and Loading shows booking_loading.
        bookingStateText.setText(failed ? R.string.booking_load_error : R.string.booking_loading);
        Booking booking = viewModel.getBooking().getValue();
        // With no booking the booking texts keep their earlier content, though the state line
        // above has already been updated.
        if (booking == null) {
            return;
        }
        // booking_date takes three arguments in order: the date, the start time and the end time.
        bookingDateText.setText(resources.getString(
                R.string.booking_date, booking.getDate(), booking.getTimeStart(), booking.getTimeEnd()));
        bookingAmountText.setText(resources.getString(R.string.booking_amount, booking.getAmount()));
        bookingStatusText.setText(resources.getString(R.string.booking_status, booking.getStatus()));
        bookingCommentText.setText(booking.getComment());
        // The match is exact and case-sensitive. Any other status, including null, leaves the
        // reject button enabled.
        rejectButton.setEnabled(!"rejected".equals(booking.getStatus()));
    }
}
