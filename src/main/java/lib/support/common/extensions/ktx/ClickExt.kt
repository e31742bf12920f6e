package lib.support.common.extensions.ktx

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Runs [block] in [scope] on a click, ignoring clicks for [duration]; with [lockOnClick] the view is disabled until re-enabled. */
fun View.onDebouncedClick(
    duration: Duration = 1.seconds,
    lockOnClick: Boolean = false,
    scope: CoroutineScope,
    block: suspend () -> Unit
) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= duration.inWholeMilliseconds) {
            last = now
            if (lockOnClick) isEnabled = false
            scope.launch { block() }
        }
    }
}
