package app.shared.core.common

import android.content.Context
import android.widget.Toast

/** Shows [message] in place of [previous], which is cancelled. */
fun showToast(previous: Toast?, context: Context, message: String): Toast {
    previous?.cancel()
    return Toast.makeText(context, message, Toast.LENGTH_SHORT).apply { show() }
}
