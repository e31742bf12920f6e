package lib.support.common.extensions.ktx

import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun Fragment.connectivityManager(): ConnectivityManager =
    requireContext().getSystemService(ConnectivityManager::class.java)

@Suppress("DEPRECATION")
fun ConnectivityManager.isConnected(): Boolean = activeNetworkInfo?.isConnected == true

fun ViewModel.liveDataContext(): CoroutineContext = viewModelScope.coroutineContext

/** Runs [action] in [scope] on a click; with [disableOnClick] the view stays disabled until re-enabled. */
fun View.onDebouncedClick(disableOnClick: Boolean, scope: CoroutineScope, action: suspend () -> Unit) {
    setOnClickListener {
        if (!isEnabled) return@setOnClickListener
        if (disableOnClick) setEnabledState(false)
        scope.launch { action() }
    }
}

fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
}
