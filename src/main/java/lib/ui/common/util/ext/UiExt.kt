package lib.ui.common.util.ext

import android.content.Context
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
import app.common.core.extensions.onThrottledClick
import kotlinx.coroutines.CoroutineScope
import ua.com.wl.dlp.App
import ua.com.wl.extensions.secondsToMillis
import java.util.UUID

/** Whether the consumer is signed in (a token is stored). */
fun Fragment.authLiveData(): LiveData<Boolean> = (requireContext().applicationContext as App).component.authDataStore.authorized

val LiveData<Boolean>.isTrue: Boolean get() = value == true

/** An interval of [count] seconds, in milliseconds. */
fun seconds(count: Int): Long = secondsToMillis(count)

/** Runs [action] in [scope] on a click, ignoring further clicks for [interval] ms. */
fun View.debounceSubscribe(interval: Long, scope: CoroutineScope, action: suspend () -> Unit) =
    onThrottledClick(interval, scope) { action() }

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
