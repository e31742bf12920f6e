/*
 * Turns the ordering state into UI. A successful state carrying a dialog alert shows it with a
 * close button, and one carrying a payment alert passes the order id and text to the online
 * payment flow. Ready shows the created pre-order dialog, and all other states are ignored.
 */
package app.common.core.presentation.screens.cart.ordering

import androidx.lifecycle.Observer
import app.shared.core.ui.base.screens.ordering.AlertMessage
import app.ui.state.Resource
import io.uployal.dulindelivery.R
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.cart.ordering.payment.OnlinePayment

/** Shows the checks' alerts, the payment of an online pre-order, and the created pre-order. */
class OrderingStateObserver(private val fragment: OrderingFragment) : Observer<Resource<AlertMessage>> {

    override fun onChanged(value: Resource<AlertMessage>) {
        when (value) {
            is Resource.Success -> when (val alert = value.data) {
                is AlertMessage.Dialog -> fragment.showDialog(
                    title = alert.title,
                    message = alert.message,
                    negativeText = fragment.getString(R.string.action_close)
                )
                is AlertMessage.Payment -> OnlinePayment.pay(fragment, alert.orderId, alert.text)
                // A success without data shows nothing.
                null -> Unit
            }
            Resource.Ready -> fragment.showCreatedDialog()
            else -> Unit
        }
    }
}
