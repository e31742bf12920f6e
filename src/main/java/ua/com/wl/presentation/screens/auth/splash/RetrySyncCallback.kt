/*
 * Invoked with the dialog it is attached to, it ignores the dialog and re-enqueues the sync worker
 * for the observer's fragment.
 */
package ua.com.wl.presentation.screens.auth.splash

import app.common.core.presentation.screens.auth.splash.SyncObserver
import com.afollestad.materialdialogs.MaterialDialog

class RetrySyncCallback(private val observer: SyncObserver<*>) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        SplashFragment.startSyncWorker(observer.fragment)
    }
}
