/*
 * Shows an attention dialog with only a close button when creating a pre-order fails. It uses the
 * error's message, or a generic not-created text when the error or its message is null. Every
 * state other than Error is ignored.
 */
package app.common.core.presentation.screens.cart.ordering

import androidx.lifecycle.Observer
import app.shared.core.ui.base.screens.ordering.AlertMessage
import app.ui.state.Resource
import io.uployal.dulindelivery.R
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment

/** Shows why a pre-order could not be created. */
class OrderingErrorObserver(private val fragment: OrderingFragment) : Observer<Resource<AlertMessage>> {

    override fun onChanged(value: Resource<AlertMessage>) {
        if (value is Resource.Error) {
            fragment.showDialog(
                title = fragment.getString(R.string.alert_attention),
                message = value.error?.message ?: fragment.getString(R.string.ordering_alert_message_not_created),
                negativeText = fragment.getString(R.string.action_close)
            )
        }
    }
}
