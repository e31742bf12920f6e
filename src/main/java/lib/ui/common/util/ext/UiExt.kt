package lib.ui.common.util.ext

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ua.com.wl.dlp.App
import java.util.UUID

/** Whether the consumer is signed in (a token is stored). */
fun Fragment.authLiveData(): LiveData<Boolean> = (requireContext().applicationContext as App).component.authDataStore.authorized

val LiveData<Boolean>.isTrue: Boolean get() = value == true

/** An interval of [count] seconds, in milliseconds. */
fun seconds(count: Int): Long = count * 1000L

/** Runs [action] in [scope] on a click, ignoring further clicks for [interval] ms. */
fun View.debounceSubscribe(interval: Long, scope: CoroutineScope, action: suspend () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            scope.launch { action() }
        }
    }
}

fun View.show() {
    isVisible = true
}

/** The nav controller, when the screen shown is still [currentDestination] if given (so one tap navigates once). */
fun Fragment.findNavControllerOrNull(@IdRes currentDestination: Int? = null): NavController? =
    runCatching { findNavController() }.getOrNull()?.takeIf { currentDestination == null || it.currentDestination?.id == currentDestination }

/** Enqueues [request] as the only work of that [name], replacing one still pending. */
fun Context.enqueueWork(name: String, request: OneTimeWorkRequest) {
    WorkManager.getInstance(this).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
}

fun Context.workInfoLiveData(id: UUID): LiveData<WorkInfo> = WorkManager.getInstance(this).getWorkInfoByIdLiveData(id)
