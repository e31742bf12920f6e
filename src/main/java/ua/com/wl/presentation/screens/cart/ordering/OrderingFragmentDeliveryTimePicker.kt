/*
 * Opens a spinner-style date picker for the delivery time, starting at the shop's stored pre-order
 * date and time and blocking days before minDate. The picked date goes to
 * DateThenTimePickerListener with the preset hour and minute, and its onDateTimeChanged callback
 * sends a DateTimeSelected event with the formatted date and time from the fragment's
 * lifecycleScope.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.common.core.extensions.sendEvent
import app.date.CalendarOffset
import app.picker.DateThenTimePickerListener
import app.screens.cart.ordering.OrderingEvent
import app.util.formatDate
import app.util.formatTime
import app.util.now
import extensions.addOffset
import extensions.getColorCompat
import extensions.parseDate
import io.uployal.dulindelivery.R
import kotlinx.coroutines.launch
import java.util.Calendar

internal suspend fun OrderingFragment.showDeliveryTimePicker() {
  viewModel?.fetchShop()
  val context = requireContext()
  // The earliest allowed moment is now plus the view model's minutes, or preOrderMinTimeOffset
  // when that is null. For example, 30 at 12:00 gives 12:30.
  val minDate = now().apply {
    addOffset(CalendarOffset(Calendar.MINUTE, viewModel?.minutes?.value ?: configurator.preOrderMinTimeOffset))
  }
  // Joins the pre-order date and time as "date time" for parsing. If either is missing, null goes
  // to parseDate.
  val preOrderDateTime = viewModel?.fetchShop()
      ?.preOrderInfo
      ?.let {
        it.date?.let { date ->
          it.time?.let { time ->
            "$date $time"
          }
        }
      }
      .parseDate("yyyy-MM-dd HH:mm")

  val onDateTimeChanged: (Calendar) -> Unit = { calendar ->
    lifecycleScope.launch {
      viewModel?.events?.sendEvent(
          OrderingEvent.DateTimeSelected(calendar.time.formatDate(), calendar.time.formatTime())
      )
    }
  }
  // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
  val year = preOrderDateTime[Calendar.YEAR]
  val month = preOrderDateTime[Calendar.MONTH]
  val day = preOrderDateTime[Calendar.DAY_OF_MONTH]
  val hour = preOrderDateTime[Calendar.HOUR_OF_DAY]
  val minute = preOrderDateTime[Calendar.MINUTE]
  DatePickerDialog(
      context,
      R.style.AppSpinnerDatePickerStyle,
      DateThenTimePickerListener(minDate, onDateTimeChanged, context, hour, minute, minDate, null),
      year,
      month,
      day
  ).apply {
    datePicker.minDate = minDate.timeInMillis
    show()
    // getButton returns the buttons only after the dialog is shown, so the colouring has to follow
    // show().
    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColorCompat(R.color.colorBranded))
    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColorCompat(R.color.colorBranded))
    // Hide the year header of the picker
    findViewById<View>(Resources.getSystem().getIdentifier("android:id/year", null, null))?.visibility = View.GONE
  }
}
