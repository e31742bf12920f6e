/*
 * Sends each debounced change of input1EditText, run through trimOrNull, to the view model as an
 * Input1 event. Does nothing when binding is null.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.screens.cart.ordering.OrderingEvent
import extensions.debouncedTextChanges
import extensions.sendEvent
import extensions.trimOrNull
import kotlinx.coroutines.flow.collect

internal suspend fun OrderingFragment.forwardInput1Changes() {
  binding?.input1EditText?.let {
    it.debouncedTextChanges(500, false)?.collect {
      viewModel?.eventChannel?.sendEvent(OrderingEvent.Input1(it.trimOrNull()))
    }
  }
}
