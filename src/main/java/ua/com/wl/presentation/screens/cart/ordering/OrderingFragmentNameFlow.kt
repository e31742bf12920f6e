/*
 * Forwards debounced edits of the name input to the view model as normalized NameChanged events,
 * and returns at once if the binding or the input is null.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.screens.cart.ordering.OrderingEvent
import common.util.FlowUtils
import kotlinx.coroutines.flow.collect

// Передає зміни імені у ViewModel із затримкою 500 мс
internal class OrderingFragmentNameFlow(private val fragment: OrderingFragment) {
     suspend fun invoke() {
            fragment.binding?.let { binding ->
                val editText = binding.nameInput ?: return@let
                with(FlowUtils) {
                    editText.debouncedTextChanges(delayMillis = 500L, triggerOnBind = false)?.let { nameFlow ->
                        nameFlow.collect { name ->
                            fragment.viewModel?.let {
                                // The view model is read again for each value, so a value that
                                // arrives while it is null is dropped.
                                it.events?.sendEvent(OrderingEvent.NameChanged(FlowUtils.normalizeInput(name)))
                            }
                        }
                    }
                }
            }
    }
}
