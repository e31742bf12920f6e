/*
 * Turns a choice in a MaterialDialog list into an Operator event carrying the operator callback at
 * the same position, sent to the ordering view model's events.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.data.OperatorCallbackOption
import app.common.core.extensions.sendEvent
import app.screens.cart.ordering.OrderingEvent
import com.afollestad.materialdialogs.MaterialDialog

internal class OperatorCallbackSelectedListener(
    private val operatorCallbacks: List<OperatorCallbackOption>,
    private val fragment: OrderingFragment
) : (MaterialDialog, Int, CharSequence) -> Unit {
  override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
    // The dialog's items must be in the same order as operatorCallbacks, because index is used
    // directly.
    fragment.viewModel?.events?.sendEvent(OrderingEvent.Operator(operatorCallbacks[index].callback))
  }
}
