/*
 * Forwards debounced edits of the comment input to the view model as normalized CommentChanged
 * events, and returns at once if the binding or the input is null.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.screens.cart.ordering.OrderingEvent
import common.util.FlowUtils
import kotlinx.coroutines.flow.collect

// Передає зміни коментаря у ViewModel із затримкою 500 мс
internal class OrderingFragmentCommentFlow(private val fragment: OrderingFragment) {
     suspend fun invoke() {
            fragment.binding?.let { binding ->
                val editText = binding.commentInput ?: return@let
                with(FlowUtils) {
                    // collect suspends until the flow ends or the coroutine is cancelled, so the
                    // caller waits here for as long as collection lasts.
                    editText.debouncedTextChanges(delayMillis = 500L, triggerOnBind = false)?.let { commentFlow ->
                        commentFlow.collect { comment ->
                            fragment.viewModel?.let {
                                it.events?.sendEvent(OrderingEvent.CommentChanged(FlowUtils.normalizeInput(comment)))
                            }
                        }
                    }
                }
            }
    }
}
