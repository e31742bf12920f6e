package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes factories of view models that take the screen's arguments ([create]'s extras). */
class ViewModelFactories(private val creator: (modelClass: Class<*>, extras: Bundle) -> ViewModel) {

    fun create(extras: Bundle): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = creator(modelClass, extras) as T
    }
}
