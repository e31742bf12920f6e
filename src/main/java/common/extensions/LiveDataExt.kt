/*
 * requireValue throws IllegalStateException while the LiveData holds null or has no value yet.
 */
package common.extensions

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.updateValue(value: T) {
    this.value = value
}

fun <T> MutableLiveData<T>.requireValue(): T & Any = value ?: throw IllegalStateException("No value")
