package ua.com.wl.presentation.screens.cart.ordering

import app.databinding.FragmentOrderingBinding
import app.ordering.OrderingEvent
import common.util.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards comment text edits to the view model as Comment events; it does nothing if the binding,
 * input or view model is missing.
 */
class CommentInputCollector(private val fragment: OrderingFragment) {

    public final suspend fun collect(): Unit {
        val binding = fragment.binding as FragmentOrderingBinding? ?: return
        val commentInput = binding.commentInput ?: return
        val changes = FlowUtils.textChanges(commentInput, 500L, false) ?: return
        changes.collect(object : FlowCollector<String> {

            public final override suspend fun emit(s: String): Unit {
                // The view model is fetched on each emission, so text changed while it is null is
                // dropped rather than queued.
                val vm = fragment.viewModel as OrderingFragmentVM?
                if (vm == null) return
                val channel = vm.events ?: return
                val unwraped = FlowUtils.toValue(s)
                FlowUtils.sendEvent(channel, OrderingEvent.Comment(unwraped))
            }
        })
    }
}
