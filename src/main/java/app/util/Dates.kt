/*
 * Small date helpers; each formatter builds a new SimpleDateFormat with Locale.US on every call,
 * so no instance is shared between calls.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun now(): Calendar = Calendar.getInstance()

/** "yyyy-MM-dd" */
fun Date.formatDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)

/** "HH:mm" */
fun Date.formatTime(): String = SimpleDateFormat("HH:mm", Locale.US).format(this)
