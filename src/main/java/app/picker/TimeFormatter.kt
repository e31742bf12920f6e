package app.picker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {

    /** [time] (epoch milliseconds) in the device's time zone, written by [pattern]. */
    fun format(pattern: String, time: Long): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
