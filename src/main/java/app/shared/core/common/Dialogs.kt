package app.shared.core.common

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** Shows an alert with the texts given; a button shows only when it has a text. */
fun showAlertDialog(
    context: Context,
    title: String?,
    message: String?,
    negativeText: String? = null,
    negativeAction: ((MaterialDialog) -> Unit)? = null,
    positiveText: String? = null,
    positiveAction: ((MaterialDialog) -> Unit)? = null
): MaterialDialog? = MaterialDialog(context).show {
    title?.let { title(text = it) }
    message?.let { message(text = it) }
    negativeText?.let { negativeButton(text = it, click = negativeAction) }
    positiveText?.let { positiveButton(text = it, click = positiveAction) }
}
