/*
 * Watches the consumer sync work's WorkInfo. On SUCCEEDED it opens the main screen in a coroutine
 * on the fragment's lifecycle scope. On FAILED it hides the progress, dismisses the current dialog
 * and stores a new one in the fragment. That dialog shows the worker's error_msg output, or the
 * generic sync-failed text, with a retry button wired to this observer. A null WorkInfo and every
 * other state are ignored.
 */
package app.common.core.presentation.screens.auth.splash

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.dulindelivery.R
import kotlinx.coroutines.launch
import ua.com.wl.presentation.screens.auth.splash.RetrySyncCallback
import ua.com.wl.presentation.screens.auth.splash.SplashFragment

/** Follows the consumer sync: done opens the main screen, failed offers a retry. */
class SyncObserver<T : WorkInfo?>(val fragment: SplashFragment) : Observer<T> {

    override fun onChanged(value: T) {
        when (value?.state) {
            WorkInfo.State.SUCCEEDED -> fragment.lifecycleScope.launch { fragment.openMainScreen() }
            WorkInfo.State.FAILED -> {
                fragment.setLoadingVisible(false)
                fragment.dismissDialog()
                fragment.dialog = MaterialDialog(fragment.requireContext()).show {
                    message(text = value.outputData.getString("error_msg") ?: fragment.getString(R.string.sync_failed))
                    positiveButton(R.string.retry, click = RetrySyncCallback(this@SyncObserver))
                }
            }
            else -> Unit
        }
    }
}
