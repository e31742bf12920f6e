/*
 * Closes any open dialog, then opens an input dialog prefilled with the shop's pre-order street.
 * The trimmed text is posted on the event bus under EVENT_SELECT_DELIVERY_ADDRESS.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.text.InputType
import app.common.core.extensions.requireEvents
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import io.uployal.dulindelivery.R

/** Lets the consumer type the delivery address, which comes back to the screen as the address selected. */
internal class OrderingFragmentDeliveryAddress(private val fragment: OrderingFragment) {
    fun invoke() {
        with(fragment) {
            dismissDialog()
            dialog = MaterialDialog(requireContext()).show {
                title(R.string.ordering_tip_add_delivery_address)
                // The input callback runs only when the positive button is pressed, which is the
                // library's default.
                input(
                    hint = getString(R.string.ordering_hint_delivery_address),
                    prefill = viewModel?.shop?.value?.preOrderInfo?.street,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                ) { _, text ->
                    requireEvents().post(OrderingFragment.DeliveryAddressContract.EVENT_SELECT_DELIVERY_ADDRESS, text.toString().trim())
                }
                // OK is the only button, so dismissing the dialog any other way posts nothing.
                positiveButton(R.string.action_ok)
            }
        }
    }
}
