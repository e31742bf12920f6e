/*
 * Sends each debounced change of input4EditText to the view model as an Input4 event, after
 * trimOrNull and stripping leading zeros, so "007" is sent as "7".
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.screens.cart.ordering.OrderingEvent
import extensions.debouncedTextChanges
import extensions.sendEvent
import extensions.trimOrNull
import kotlinx.coroutines.flow.collect

internal suspend fun OrderingFragment.forwardInput4Changes() {
  binding?.input4EditText?.let {
    it.debouncedTextChanges(500, false)?.collect {
      // Leading zeros are dropped from the numeric value
      viewModel?.eventChannel?.sendEvent(OrderingEvent.Input4(it.trimOrNull()?.trimStart('0')))
    }
  }
}
