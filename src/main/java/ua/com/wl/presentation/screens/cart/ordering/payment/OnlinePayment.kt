/*
 * Stand-in for the online payment service (a payment provider's screen, started for result with request code 120).
 * No payment can be made here: it answers at once that the order is unpaid (RESULT_CANCELED).
 */
package ua.com.wl.presentation.screens.cart.ordering.payment

import android.app.Activity
import androidx.fragment.app.Fragment

object OnlinePayment {

    const val REQUEST_CODE = 120

    /** Pays [orderId] by [details]: answers the [fragment] with an unpaid result. */
    @Suppress("DEPRECATION")
    fun pay(fragment: Fragment, orderId: Int, details: String) {
        fragment.onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, null)
    }
}
