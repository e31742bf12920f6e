/*
 * Shows a booking form's date, start and end times, amount and hours from the view model's form
 * state. setVariable accepts only variable 8, puts the form-state LiveData in slot 0 and
 * invalidates. bind then reads the current state and writes the five texts. The buttons and the
 * comment field are only looked up here, so the screen can wire them.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM;

/** Binding of layout/fragment_book: shows the form the view model (variable 8) keeps. */
public class FragmentBookBinding extends LiveDataBinding {

    public final View emcvComputerBookBtnDateStart;
    public final View emcvComputerBookBtnTimeStart;
    public final View emcvComputerBookBtnTimeEnd;
    public final View emcvComputerBookBtnSubmit;
    public final View emtvComputerBookBtnAmountStartMinus;
    public final View emtvComputerBookBtnAmountStartPlus;
    public final View emtvComputerBookBtnAmountHoursMinus;
    public final View emtvComputerBookBtnAmountHoursPlus;
    public final EditText emetComputerBookComment;
    public final TextView bookDateText;
    public final TextView bookTimeStartText;
    public final TextView bookTimeEndText;
    public final TextView bookAmountText;
    public final TextView bookHoursText;

    /**
     * Set only through setVariable. It is null until then, or when null is passed in.
     */
    private BookFragmentVM viewModel;

    public FragmentBookBinding(DataBindingComponent component, View root) {
        // The 1 matches the single LiveData slot, 0, used in setVariable.
        super(component, root, 1);
        emcvComputerBookBtnDateStart = root.findViewById(R.id.emcv_computer_book_btn_date_start);
        emcvComputerBookBtnTimeStart = root.findViewById(R.id.emcv_computer_book_btn_time_start);
        emcvComputerBookBtnTimeEnd = root.findViewById(R.id.emcv_computer_book_btn_time_end);
        emcvComputerBookBtnSubmit = root.findViewById(R.id.emcv_computer_book_btn_submit);
        emtvComputerBookBtnAmountStartMinus = root.findViewById(R.id.emtv_computer_book_btn_amount_start_minus);
        emtvComputerBookBtnAmountStartPlus = root.findViewById(R.id.emtv_computer_book_btn_amount_start_plus);
        emtvComputerBookBtnAmountHoursMinus = root.findViewById(R.id.emtv_computer_book_btn_amount_hours_minus);
        emtvComputerBookBtnAmountHoursPlus = root.findViewById(R.id.emtv_computer_book_btn_amount_hours_plus);
        emetComputerBookComment = root.findViewById(R.id.emet_computer_book_comment);
        bookDateText = root.findViewById(R.id.book_date_text);
        bookTimeStartText = root.findViewById(R.id.book_time_start_text);
        bookTimeEndText = root.findViewById(R.id.book_time_end_text);
        bookAmountText = root.findViewById(R.id.book_amount_text);
        bookHoursText = root.findViewById(R.id.book_hours_text);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused with false, and the current view model is kept.
        if (variableId != 8) {
            return false;
        }
        viewModel = (BookFragmentVM) value;
        // Slot 0 gets the form-state LiveData, or null when the view model is null.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getFormState() : null);
        invalidateAll();
        return true;
    }

    @Override
    protected void bind() {
        // Reads the LiveData's current value. With no view model or no state, nothing is written
        // and the texts keep what they showed.
        BookFragmentVM.BookingState state = viewModel != null ? viewModel.getFormState().getValue() : null;
        if (state == null) {
            return;
        }
        // A non-null state is expected to carry a booking form, which is read here without a
        // check.
        BookFragmentVM.BookingForm form = state.getBooking();
        // The date and both times go in as arguments to formatted string resources, so book_date
        // gets the form's date. The amount and hours are set as they come.
        bookDateText.setText(getRoot().getResources().getString(R.string.book_date, form.getDate()));
        bookTimeStartText.setText(getRoot().getResources().getString(R.string.book_time_start, form.getTimeStart()));
        bookTimeEndText.setText(getRoot().getResources().getString(R.string.book_time_end, form.getTimeEnd()));
        bookAmountText.setText(form.getAmount());
        bookHoursText.setText(form.getHoursAmount());
    }
}
