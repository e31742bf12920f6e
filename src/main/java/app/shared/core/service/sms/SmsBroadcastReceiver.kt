/*
 * A stand-in for the SMS User Consent service: Google Play services' SmsRetriever is a device service that is not
 * here, so nothing starts it. The receiver only takes an SMS_RETRIEVED broadcast and hands its consent intent to
 * the screen, which launches it to read the message.
 */
package app.shared.core.service.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

class SmsBroadcastReceiver : BroadcastReceiver() {

    var onConsent: ((Intent) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
            ?.let { onConsent?.invoke(it) }
    }
}
