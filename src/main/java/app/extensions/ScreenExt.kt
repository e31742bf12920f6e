/*
 * Extension helpers a screen calls directly, each standing alone. Several wrap a lookup that may
 * throw in runCatching, so the caller gets null instead of an exception.
 */
package app.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import lib.ui.common.util.ext.debounceSubscribe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The device's active network, if any. */
@Suppress("DEPRECATION")
fun Fragment.connectionState(): NetworkInfo? =
    (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

/**
 * A null NetworkInfo, which connectionState gives when no network is active, counts as offline.
 */
@Suppress("DEPRECATION")
fun NetworkInfo?.isOnline(): Boolean = this?.isConnected == true

/**
 * findNavController throws when the fragment is not inside a NavHost; that case yields null.
 */
fun Fragment.currentDestination(): NavDestination? = runCatching { findNavController().currentDestination }.getOrNull()

fun destinationLabel(destination: NavDestination): String? = destination.label?.toString()

/**
 * isCompleted is also true for a job that was cancelled, not only one that finished normally.
 */
fun Job.isFinished(): Boolean = isCompleted

fun ViewModel.scopeContext() = viewModelScope.coroutineContext

/** Runs [block] on a click of this view or [other], ignoring clicks for [throttle] ms after one. */
fun View.setOnThrottledClickListener(other: View, throttle: Long, scope: CoroutineScope, block: () -> Unit) {
    // The same block is subscribed on both views separately, with the same throttle and scope.
    debounceSubscribe(throttle, scope) { block() }
    other.debounceSubscribe(throttle, scope) { block() }
}

/**
 * Null when the text does not match pattern. Locale.US keeps month names fixed, and the Calendar
 * uses the device's default time zone.
 */
fun String.toCalendar(pattern: String): Calendar? = runCatching {
    Calendar.getInstance().apply { time = SimpleDateFormat(pattern, Locale.US).parse(this@toCalendar)!! }
}.getOrNull()
