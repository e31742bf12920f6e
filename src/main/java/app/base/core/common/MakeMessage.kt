package app.base.core.common

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** Shows a message dialog with one button that closes it. */
fun Context.makeMessage(
    title: String,
    message: String,
    cancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    btnOkText: String
): MaterialDialog = MaterialDialog(this).show {
    title(text = title)
    message(text = message)
    cancelable(cancelable)
    cancelOnTouchOutside(cancelOnTouchOutside)
    positiveButton(text = btnOkText)
}
