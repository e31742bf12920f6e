/*
 * Runs a two-step date-then-time selection on one shared Calendar. Choosing a date writes the
 * year, month and day, reports the calendar once, and then opens a RangeTimePickerDialog limited
 * by the hours and minutes of the optional bounds. Confirming a time writes the hour and minute
 * and reports the same calendar again, so the success callback can fire twice per pick.
 */
package app.picker

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.DatePicker
import androidx.core.content.ContextCompat

import io.uployal.dulindelivery.R

import java.util.Calendar

class DateThenTimePickerListener(
    private val calendar: Calendar?,
    private val success: (Calendar) -> Unit,
    private val context: Context,
    private val hour: Int,
    private val minute: Int,
    private val minCalendar: Calendar?,
    private val maxCalendar: Calendar?
) : DatePickerDialog.OnDateSetListener {

    /**
     * month arrives zero-based from DatePicker, which matches Calendar.MONTH, so it is stored
     * unchanged.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        calendar?.set(Calendar.YEAR, year)
        calendar?.set(Calendar.MONTH, month)
        calendar?.set(Calendar.DAY_OF_MONTH, day)

        // Reports the date before any time is picked, with the calendar's previous hour and minute
        // still in place. If calendar is null, nothing is set or reported, but the time dialog
        // still opens.
        calendar?.let(success)

        val dialog =
            RangeTimePickerDialog(
                context,
                R.style.AppSpinnerTimePickerStyle,
                { _, chosenHour, chosenMinute ->
                    calendar?.set(Calendar.HOUR_OF_DAY, chosenHour)
                    calendar?.set(Calendar.MINUTE, chosenMinute)
                    calendar?.let(success)
                },
                hour,
                minute,
                true
            ).apply {
                // Only the hour and minute of each bound are used; their dates are ignored, so a
                // 9:30 minimum applies to every chosen day.
                minCalendar?.let {
                    minHour = it.get(Calendar.HOUR_OF_DAY)
                    minMinute = it.get(Calendar.MINUTE)
                }
                maxCalendar?.let {
                    maxHour = it.get(Calendar.HOUR_OF_DAY)
                    maxMinute = it.get(Calendar.MINUTE)
                }
                show()
            }

        // The buttons are looked up after show(), because an AlertDialog creates its buttons only
        // then and getButton returns null before that.
        dialog.apply {
            getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                ContextCompat.getColor(
                    this@DateThenTimePickerListener.context,
                    R.color.colorBranded
                )
            )

            getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(
                    this@DateThenTimePickerListener.context,
                    R.color.colorBranded
                )
            )
        }
    }
}
