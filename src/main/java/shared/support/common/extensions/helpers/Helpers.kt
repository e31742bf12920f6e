package shared.support.common.extensions.helpers

import androidx.lifecycle.MutableLiveData
import app.screens.cart.ordering.OrderingEvent
import app.shared.core.ui.base.screens.ordering.AlertMessage
import app.ui.state.Resource

/** Clears the state before a new alert. */
fun MutableLiveData<Resource<AlertMessage>>.nullify() {
    value = Resource.Loading
}

fun MutableLiveData<Resource<AlertMessage>>.offer(alert: OrderingEvent.AlertMessage) {
    value = Resource.Success(AlertMessage.Dialog(alert.title, alert.message))
}

/** Ends the clearing; an alert offered meanwhile stays. */
fun MutableLiveData<Resource<AlertMessage>>.release() {
    if (value == Resource.Loading) value = Resource.Idle
}

fun String.textLength(): Int = trim().length
