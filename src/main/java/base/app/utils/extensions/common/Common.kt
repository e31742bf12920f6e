package base.app.utils.extensions.common

import androidx.lifecycle.MutableLiveData
import app.shared.core.ui.base.screens.ordering.AlertMessage
import app.ui.state.Resource

/** An amount the backend sends as text, e.g. "150.00"; 0 when absent or unreadable. */
fun String?.asFloatOrZero(): Float = this?.toFloatOrNull() ?: 0f

fun String?.asText(): String = orEmpty()

fun <T> MutableLiveData<Resource<T>>.showLoading() {
    value = Resource.Loading
}

/** Ends loading; a state set meanwhile (an alert, an error) stays. */
fun <T> MutableLiveData<Resource<T>>.hideLoading() {
    if (value == Resource.Loading) value = Resource.Idle
}

/** Shows [alert], or with null, the end of the flow with nothing to show. */
fun MutableLiveData<Resource<AlertMessage>>.setAlert(alert: AlertMessage?) {
    value = alert?.let { Resource.Success(it) } ?: Resource.Ready
}
