package app.base.core.common

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import core.app.main.data.showMessageDialog

/** Shows a message dialog with one button that closes it. */
fun Context.makeMessage(
    title: String,
    message: String,
    cancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    btnOkText: String
): MaterialDialog = showMessageDialog(this, title, message, cancelable, cancelOnTouchOutside, btnOkText)
