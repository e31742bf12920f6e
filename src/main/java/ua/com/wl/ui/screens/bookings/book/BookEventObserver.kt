package ua.com.wl.ui.screens.bookings.book

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.navOptions
import app.shared.core.common.showAlertDialog
import app.ui.state.Resource
import io.uployal.dulindelivery.R
import lib.ui.common.util.ext.findNavControllerOrNull
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ui.theme.domain.model.remote.bookings.booking.Booking

/**
 * Shows what became of the form: a created booking opens in place of the form, a cancelled form closes, and a
 * refused one is told in an alert whose dismissal the fragment reports to the view model.
 */
class BookEventObserver(private val fragment: BookFragment) : Observer<Resource<Booking>> {

    override fun onChanged(value: Resource<Booking>) {
        when (value) {
            is Resource.Success -> fragment.findNavControllerOrNull(R.id.book)?.navigate(
                R.id.booking,
                bundleOf("table_reservation_id" to value.data?.id),
                navOptions { popUpTo(R.id.book) { inclusive = true } }
            )
            is Resource.Ready -> fragment.findNavControllerOrNull(R.id.book)?.popBackStack()
            is Resource.Error -> showError(errorText(value.error?.message))
            is Resource.ApiError -> showError(R.string.book_error_unknown)
            else -> Unit
        }
    }

    private fun errorText(code: String?): Int = when (code) {
        "ERROR_BOOKING_DATE" -> R.string.book_error_date
        "ERROR_BOOKING_TIME" -> R.string.book_error_time
        "ERROR_BOOKING_AMOUNT" -> R.string.book_error_amount
        else -> R.string.book_error_unknown
    }

    private fun showError(message: Int) {
        showAlertDialog(
            fragment.requireContext(),
            fragment.getString(R.string.book_error_title),
            fragment.getString(message),
            positiveText = fragment.getString(R.string.action_close)
        )?.setOnDismissListener(fragment)
    }
}
