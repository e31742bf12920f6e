/*
 * Removes the "data_string" extra from the host activity's intent when there is an activity, then
 * sends a Reset event to the view model's events.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.screens.cart.ordering.OrderingEvent
import common.util.FlowUtils

// Прибирає передані дані з інтенту й надсилає подію скидання
internal class OrderingFragmentClearIntent(private val fragment: OrderingFragment) {
     fun invoke() {
            fragment.activity?.intent?.removeExtra("data_string")
            fragment.viewModel?.let {
                with(FlowUtils) { it.events?.sendEvent(OrderingEvent.Reset) }
            }
    }
}
