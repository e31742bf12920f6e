/*
 * Works on dates and times held as text for ordering. A shared strict parser turns a string into a
 * Date or null, and comparison, difference and the shop-hours check build on it. Unreadable input
 * gives an error value, null or a warning rather than an exception. Formatting uses fixed patterns
 * in Locale.US and the device's time zone.
 */
package app.shared.core.data

import android.content.Context
import app.core.ui.feature.data.network.model.shop.ShopDetails
import app.picker.TimeInterval
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import io.uployal.dulindelivery.R
import ua.com.wl.utils.DatesComparison
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * With lenient parsing off, values such as a 13th month or minute 61 are rejected instead of
 * rolling over. Null text or any parse failure gives null.
 */
private fun parse(pattern: String, text: String?): Date? =
    text?.let { runCatching { SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(it) }.getOrNull() }

/** How [firstDateOrTime] lies against [secondDateOrTime], both in [pattern]. */
fun compareDates(pattern: String, firstDateOrTime: String?, secondDateOrTime: String?): DatesComparison {
    // If either side cannot be read, the result is ERROR rather than an ordering.
    val first = parse(pattern, firstDateOrTime) ?: return DatesComparison.ERROR
    val second = parse(pattern, secondDateOrTime) ?: return DatesComparison.ERROR
    return when {
        first.after(second) -> DatesComparison.AFTER
        first.before(second) -> DatesComparison.BEFORE
        else -> DatesComparison.EQUAL
    }
}

/** Now, as "yyyy-MM-dd HH:mm". */
fun currentDateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())

/** The time of day, "HH:mm". */
fun Date.formatDate(): String = SimpleDateFormat("HH:mm", Locale.US).format(this)

/**
 * The count picks the plural form and also fills the string's argument.
 */
fun Int.formatMinutes(context: Context): String = context.resources.getQuantityString(R.plurals.ordering_minutes, this, this)

/** The time from [fromDateOrTime] to [toDateOrTime], both in [pattern]; null when either cannot be read. */
fun timeDifference(pattern: String, fromDateOrTime: String?, toDateOrTime: String?): TimeInterval? {
    val from = parse(pattern, fromDateOrTime) ?: return null
    val to = parse(pattern, toDateOrTime) ?: return null
    // Whole minutes, truncated toward zero. For example, 90 seconds gives 1, and a to earlier than
    // from gives a negative count.
    val minutes = ((to.time - from.time) / 60000).toInt()
    // Days also truncate: 1500 minutes gives 1 day and 1439 gives 0.
    return TimeInterval(minutes = minutes, days = minutes / (24 * 60))
}

/** A warning when the shop is closed on [date] ("yyyy-MM-dd") at [time] ("HH:mm"). */
fun ShopDetails.workScheduleState(date: String, time: String): WorkScheduleState {
    // A shop without an opening or closing time counts as open at any moment.
    val open = openTime ?: return WorkScheduleState.Open
    val close = closeTime ?: return WorkScheduleState.Open
    // Times compare as strings, which orders correctly for zero-padded "HH:mm" ("09:30" <
    // "10:00"). An unreadable date, a time before opening, or a time at or past closing gives the
    // warning.
    return if (parse("yyyy-MM-dd", date) == null || time < open || time >= close) WorkScheduleState.Warning(open, close)
    else WorkScheduleState.Open
}

/**
 * A missing opening or closing time appears as an empty string in the message.
 */
fun ShopDetails.workScheduleMessage(context: Context): String =
    context.getString(R.string.ordering_text_work_schedule, openTime.orEmpty(), closeTime.orEmpty())
