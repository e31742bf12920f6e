/*
 * Extends TimePickerDialog so that picked times outside an optional minimum and maximum hour and
 * minute snap back to the last accepted value. Reflection routes the inner picker's change events
 * to onTimeChanged. Each change then re-applies the accepted time and shows it, in the locale's
 * short format, as the dialog title.
 */
package app.picker

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

import java.text.DateFormat
import java.util.Calendar

class RangeTimePickerDialog(
    context: Context?,
    theme: Int,
    listener: TimePickerDialog.OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, theme, listener, hourOfDay, minute, is24HourView) {

    // -1 and 25 leave the range open
    var minHour = -1
    var minMinute = -1

    var maxHour = 25
    /**
     * With maxHour at 25 no real hour equals it, so this default minute bound is never checked.
     */
    var maxMinute = 25

    var selectedHour: Int
    var selectedMinute: Int

    private val calendar: Calendar = Calendar.getInstance()
    private val dateFormat: DateFormat

    init {
        selectedHour = hourOfDay
        selectedMinute = minute

        dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

        // routes the time changes of the inner picker to this dialog
        try {
            // The direct superclass is TimePickerDialog, which declares the private mTimePicker
            // field read here. Any reflection failure that is caught leaves the constructor to
            // finish normally.
            val superclass = javaClass.superclass
            val mTimePickerField =
                superclass?.getDeclaredField("mTimePicker")
            mTimePickerField!!.isAccessible = true
            val mTimePicker = mTimePickerField[this] as TimePicker
            mTimePicker.setOnTimeChangedListener(this)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        }
    }

    override fun onTimeChanged(
        view: TimePicker,
        hourOfDay: Int,
        minuteOfHour: Int
    ) {
        // Checks the lower and upper bounds with minutes compared only on the boundary hour. With
        // minHour 9 and minMinute 30, 9:15 fails while 10:05 passes, and with the defaults every
        // hour from 0 to 23 passes.
        val validTime = (hourOfDay >= minHour && (hourOfDay != minHour || minuteOfHour >= minMinute))
                &&
                (hourOfDay <= maxHour && (hourOfDay != maxHour || minuteOfHour <= maxMinute))
        if (validTime) {
            selectedHour = hourOfDay
            selectedMinute = minuteOfHour
        }
        // On a rejected value this moves the picker back to the last accepted time.
        updateTime(selectedHour, selectedMinute)
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
        calendar.set(Calendar.MINUTE, selectedMinute)
        setTitle(dateFormat.format(calendar.time))
    }
}
