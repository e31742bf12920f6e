package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

/** Makes a screen's view-model factory for the screen's arguments. */
fun interface ViewModelFactories {
    fun provideFactory(extras: Bundle): ViewModelProvider.Factory
}
