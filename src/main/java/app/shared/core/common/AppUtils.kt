package app.shared.core.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.uployal.dulindelivery.R
import app.shared.core.service.sms.SmsBroadcastReceiver

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Finds the sign-in code (4 to 6 digits) in an SMS text. */
fun parseSmsCode(message: String?, onCode: (String) -> Unit) {
    message?.let { Regex("\\d{4,6}").find(it) }?.let { onCode(it.value) }
}

/** Listens for the SMS User Consent broadcast; [onConsent] gets the intent that asks to read the message. */
fun Activity.registerSmsReceiver(receiver: SmsBroadcastReceiver, onConsent: (Intent) -> Unit) {
    receiver.onConsent = onConsent
    ContextCompat.registerReceiver(
        this, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), ContextCompat.RECEIVER_EXPORTED
    )
}

fun Context.showProgressDialog(message: String): MaterialDialog = MaterialDialog(this).show {
    message(text = message)
    cancelable(false)
}

/** An alert; the negative button, there when it has a listener, is labelled Retry unless given a text. */
fun Context.showAlertDialog(
    title: String,
    message: String?,
    positiveButtonText: String?,
    negativeButtonText: String?,
    negativeButtonListener: ((MaterialDialog) -> Unit)?
): MaterialDialog = MaterialDialog(this).show {
    title(text = title)
    message(text = message)
    positiveButton(text = positiveButtonText ?: getString(R.string.action_close))
    negativeButtonListener?.let {
        negativeButton(text = negativeButtonText ?: getString(R.string.action_retry), click = it)
    }
}

/** Shows [message], replacing the [previous] toast. */
fun showToast(previous: Toast?, context: Context, message: String): Toast {
    previous?.cancel()
    return Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it.show() }
}
