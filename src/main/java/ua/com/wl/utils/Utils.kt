package ua.com.wl.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import ua.com.wl.extensions.toCalendar
import ua.com.wl.ui.ToolbarContent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The date as "yyyy-MM-dd". */
fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

/** The time as "HH:mm". */
fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.US).format(date)

fun now(): Calendar = Calendar.getInstance()

/** The start of today. */
fun today(): Calendar = now().apply { startOfDay() }

private fun Calendar.startOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** Whether [date] (read with [pattern]) falls on the day of [other]. */
fun isSameDay(pattern: String, date: String?, other: Calendar): Boolean {
    if (date == null) return false
    val calendar = date.toCalendar(pattern)
    return calendar[Calendar.YEAR] == other[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == other[Calendar.DAY_OF_YEAR]
}

/** Shows a date picker starting at [current]; days before [minDate] cannot be picked. */
fun showDatePickerDialog(
    context: Context,
    current: Calendar,
    minDate: Calendar? = null,
    requireFutureDate: Boolean = false,
    onPicked: (Calendar) -> Unit
): MaterialDialog = MaterialDialog(context).show {
    // only the day of minDate counts: the picker wants it before the current date, to the millisecond
    val minDay = minDate?.let { (it.clone() as Calendar).apply { startOfDay() } }
    datePicker(minDate = minDay, currentDate = current, requireFutureDate = requireFutureDate) { _, calendar ->
        onPicked(calendar)
    }
}

/** Builds what a screen shows in the toolbar. */
fun toolbarContent(block: ToolbarContent.() -> Unit): ToolbarContent = ToolbarContent().apply(block)
