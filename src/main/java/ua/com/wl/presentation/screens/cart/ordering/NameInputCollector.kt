/*
 * Streams edits of the name field into the view model as Delivery events while collect stays
 * suspended.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.ordering.OrderingEvent
import common.util.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same as CommentInputCollector, but for nameInput, sending Delivery events instead of Comment
 * events.
 */
class NameInputCollector(private val fragment: OrderingFragment) {

    suspend fun collect() {
        // A null binding, view or change flow ends collect at once, and no events are sent.
        val binding = fragment.binding ?: return
        val nameInput  = binding.nameInput ?: return
        val changes = FlowUtils.textChanges(nameInput,  500L, false) ?: return
        changes.collect(object : FlowCollector<String> {

            override suspend fun emit(text: String) {
                // Checked on each emission, so a missing view model or channel skips only that
                // text.
                val vm = fragment.viewModel ?: return
                val channel = vm.events ?: return
                val unwrapped = FlowUtils.toValue(text)
                FlowUtils.sendEvent(channel, OrderingEvent.Delivery(unwrapped))
            }
        })
    }
}
