package ua.com.wl.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.navigation.NavController
import app.common.core.extensions.onThrottledClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The number this text holds, 0 when it holds none. */
fun String.asInt(): Int = trim().toIntOrNull() ?: 0

/** The label of the destination shown. */
fun NavController.currentLabel(): CharSequence? = currentDestination?.label

/** Runs [action] in [scope] on a click, ignoring further clicks for [interval] ms. */
fun View.debounceClick(interval: Long = 300L, scope: CoroutineScope, action: () -> Unit) =
    onThrottledClick(interval, scope) { action() }

/** The text trimmed, null when nothing is left. */
fun CharSequence?.normalizeText(): String? = this?.toString()?.trim()?.takeIf { it.isNotEmpty() }

/** Sends [element] when the channel takes it now; a closed or full channel drops it. */
fun <E> SendChannel<E>.safeOffer(element: E): Boolean = trySend(element).isSuccess

fun secondsToMillis(seconds: Int): Long = seconds * 1000L

/** The text as typed, settled for [debounceMs] ms; with [emitInitial] the text already there comes first. */
fun EditText.textChanges(debounceMs: Long, emitInitial: Boolean): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            trySend(s?.toString())
        }
    }
    trySend(text?.toString())
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}.drop(if (emitInitial) 0 else 1).debounce(debounceMs)

/** This date or time read with [pattern]; now when there is none or it does not parse. */
fun String?.toCalendar(pattern: String): Calendar = Calendar.getInstance().also { calendar ->
    this?.let { runCatching { SimpleDateFormat(pattern, Locale.US).parse(it) }.getOrNull() }?.let { date ->
        val parsed = Calendar.getInstance().apply { time = date }
        if (pattern.contains("y")) {
            calendar.set(parsed[Calendar.YEAR], parsed[Calendar.MONTH], parsed[Calendar.DAY_OF_MONTH])
        }
        if (pattern.contains("H")) {
            calendar.set(Calendar.HOUR_OF_DAY, parsed[Calendar.HOUR_OF_DAY])
            calendar.set(Calendar.MINUTE, parsed[Calendar.MINUTE])
        }
    }
}
