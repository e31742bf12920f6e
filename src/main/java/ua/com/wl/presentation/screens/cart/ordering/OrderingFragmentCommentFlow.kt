package ua.com.wl.presentation.screens.cart.ordering

import app.client.core.presentation.screens.cart.ordering.OrderingEvent
import core.common.util.extensions.flow.FlowUtils
import kotlinx.coroutines.flow.collect

// Передає зміни коментаря у ViewModel із затримкою 500 мс
internal class OrderingFragmentCommentFlow(private val fragment: OrderingFragment) {
     /**
      * This suspends while collecting, so it runs until the caller's coroutine is cancelled. It
      * returns at once if the binding, the input or its text flow is null.
      */
     suspend fun invoke() {
            fragment.binding?.let { binding ->
                val editText = binding.commentInput ?: return@let
                with(FlowUtils) {
                    editText.debouncedTextChanges(delayMillis = 500L, triggerOnBind = false)?.let { commentFlow ->
                        commentFlow.collect { comment ->
                            fragment.viewModel?.let {
                                it.eventChannel?.sendEvent(OrderingEvent.CommentChanged(FlowUtils.normalizeInput(comment)))
                            }
                        }
                    }
                }
            }
    }
}
