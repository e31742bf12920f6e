/*
 * Shortcuts that put a Resource LiveData into Loading or into an Error holding the given
 * throwable. Both set value directly, which LiveData allows only on the main thread.
 */
package app.shared.core.ui.state.resource

import androidx.lifecycle.MutableLiveData
import app.ui.state.Resource

fun <T> MutableLiveData<Resource<T>>.loading() {
    value = Resource.Loading
}

fun <T> MutableLiveData<Resource<T>>.failure(error: Throwable?) {
    value = Resource.Error(error)
}
