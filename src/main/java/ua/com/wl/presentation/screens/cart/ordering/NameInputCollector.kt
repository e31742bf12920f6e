package ua.com.wl.presentation.screens.cart.ordering

import app.databinding.FragmentOrderingBinding
import app.ordering.OrderingEvent
import common.util.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same as CommentInputCollector, but for nameInput, sending Delivery events instead of Comment
 * events.
 */
class NameInputCollector(private val fragment: OrderingFragment) {

    public final suspend fun collect(): Unit {
        val binding = fragment.binding as FragmentOrderingBinding? ?: return
        val nameInput  = binding.nameInput ?: return
        val changes = FlowUtils.textChanges(nameInput,  500L, false) ?: return
        changes.collect(object : FlowCollector<String> {

            public final override suspend fun emit(s: String): Unit {
                // Looked up on each emission; if it is absent, that change is lost.
                val vm = fragment.viewModel as OrderingFragmentVM? ?: return
                val channel = vm.events ?: return
                val unwrapped = FlowUtils.toValue(s)
                FlowUtils.sendEvent(channel, OrderingEvent.Delivery(unwrapped))
            }
        })
    }
}
