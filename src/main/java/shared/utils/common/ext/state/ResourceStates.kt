package shared.utils.common.ext.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

fun <T> MutableStateFlow<Resource<T>>.startLoading() = setLoading()

fun <T> MutableStateFlow<Resource<T>>.setContent(data: T) = setSuccess(data)

/** Ends a loading state that no result replaced. */
fun <T> MutableStateFlow<Resource<T>>.disableLoading() {
    if (value == Resource.Loading) value = Resource.Idle
}

fun <T> MutableStateFlow<Resource<T>>.stopRefreshing() = disableLoading()

fun MutableLiveData<String>.set(text: String) {
    value = text
}

fun LiveData<String>.toStringOrEmpty(): String = value.orEmpty()
