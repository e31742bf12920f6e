package shared.utils.common.ext.state

import app.ui.state.Resource
import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<Resource<T>>.setLoading() {
    value = Resource.Loading
}

fun <T> MutableStateFlow<Resource<T>>.setSuccess(data: T? = null) {
    value = Resource.Success(data)
}

fun <T> MutableStateFlow<Resource<T>>.setReady() {
    value = Resource.Ready
}

fun <T> MutableStateFlow<Resource<T>>.setApiError() {
    value = Resource.ApiError
}

fun <T> MutableStateFlow<Resource<T>>.setError(error: Throwable?) {
    value = Resource.Error(error)
}
