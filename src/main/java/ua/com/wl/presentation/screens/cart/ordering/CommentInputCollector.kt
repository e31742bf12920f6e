/*
 * Streams edits of the comment field into the view model as Comment events for as long as the
 * suspending collect keeps running.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.ordering.OrderingEvent
import common.util.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class CommentInputCollector(private val fragment: OrderingFragment) {

    suspend fun collect() {
        val binding = fragment.binding ?: return
        val commentInput = binding.commentInput ?: return
        val changes = FlowUtils.textChanges(commentInput, 500L, false) ?: return
        changes.collect(object : FlowCollector<String> {

            override suspend fun emit(text: String) {
                // The view model is read again for each emitted text, so a null view model or
                // channel drops only that text and collection goes on.
                val vm = fragment.viewModel
                if (vm == null) return
                val channel = vm.events ?: return
                val unwrapped = FlowUtils.toValue(text)
                FlowUtils.sendEvent(channel, OrderingEvent.Comment(unwrapped))
            }
        })
    }
}
