package shared.utils.lifecycle.state.extensions

import app.ui.state.Resource
import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<Resource<T>>.setFailure() {
    value = Resource.ApiError
}

fun <T> MutableStateFlow<Resource<T>>.setIdle() {
    value = Resource.Idle
}
