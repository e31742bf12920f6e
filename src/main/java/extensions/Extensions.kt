package extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.date.CalendarOffset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Calendar.addOffset(offset: CalendarOffset) {
    add(offset.field, offset.amount)
}

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** The moment this text gives in [pattern]; now when it is null or unreadable. */
fun String?.parseDate(pattern: String): Calendar = Calendar.getInstance().apply {
    this@parseDate?.let { text -> runCatching { SimpleDateFormat(pattern, Locale.US).parse(text) }.getOrNull()?.let { time = it } }
}
