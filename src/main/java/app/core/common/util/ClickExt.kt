package app.core.common.util

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] in [lifecycleScope] on a click; with [disableOnClick] the view stays disabled until re-enabled. */
fun View.onClick(disableOnClick: Boolean, lifecycleScope: CoroutineScope, block: suspend () -> Unit) {
    setOnClickListener {
        if (disableOnClick) isEnabled = false
        lifecycleScope.launch { block() }
    }
}
