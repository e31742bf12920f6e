package helpers.android.ui.view.ktx

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.support.common.extensions.ktx.isConnected
import java.util.WeakHashMap

/** The clickable views of one screen: one tap at a time, the next one counts after [INTERVAL] ms. */
class ClickGroup {
    private var last = 0L

    fun accept(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < INTERVAL) return false
        last = now
        return true
    }

    private companion object {
        const val INTERVAL = 500L
    }
}

private val clickGroups = WeakHashMap<Fragment, ClickGroup>()

/** The screen's click group. */
fun Fragment.clickGroup(): ClickGroup = clickGroups.getOrPut(this) { ClickGroup() }

fun Fragment.contextOf(): Context = requireContext()

fun isNetworkAvailable(context: Context): Boolean = context.isConnected

/** Runs [block] in [scope] on a click that [group] accepts. */
fun View.setOnClick(group: ClickGroup, scope: CoroutineScope, block: suspend () -> Unit) {
    setOnClickListener { if (group.accept()) scope.launch { block() } }
}

/** Runs [block] on a click of this view or [other]. */
fun View.setOnClickPair(other: View, group: ClickGroup, scope: CoroutineScope, block: suspend () -> Unit) {
    setOnClick(group, scope, block)
    other.setOnClick(group, scope, block)
}
