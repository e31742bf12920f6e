package lib.shared.core.util.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.client.core.presentation.screens.auth.AuthEvent
import app.ui.state.Resource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.CoroutineContext

fun MutableSharedFlow<Resource<Any?>>.showLoader() {
    tryEmit(Resource.Loading)
}

fun MutableSharedFlow<Resource<Any?>>.hideLoader() {
    tryEmit(Resource.Ready)
}

fun MutableSharedFlow<Resource<Any?>>.navigate(event: AuthEvent) {
    tryEmit(Resource.Success(event))
}

fun MutableSharedFlow<Resource<Any?>>.showError(error: Throwable) {
    tryEmit(Resource.Error(error))
}

fun MutableSharedFlow<Resource<Any?>>.resetState() {
    tryEmit(Resource.Idle)
}

fun <T> LiveData<T>.requireValue(): T & Any = requireNotNull(value)

fun <T> MutableLiveData<T>.updateValue(value: T) {
    this.value = value
}

fun ViewModel.scopeContext(): CoroutineContext = viewModelScope.coroutineContext
