/*
 * Builds and shows a MaterialDialogs confirmation with a message, a negative button given no
 * action, and a positive button that runs the callback.
 */
package app.core.common.shared

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** Asks to confirm [message]; the positive button runs [positiveButtonCallback]. */
fun confirmDialog(
    context: Context,
    message: String,
    negativeButtonText: String,
    positiveButtonText: String,
    positiveButtonCallback: () -> Unit
): MaterialDialog = MaterialDialog(context).show {
    message(text = message)
    negativeButton(text = negativeButtonText)
    positiveButton(text = positiveButtonText) { positiveButtonCallback() }
}
