package app.client.core.di.modules.viewmodel.assisted.factory

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Creates a view model from the screen's arguments and its saved state. */
interface AssistedViewModelFactory {
    fun createViewModel(args: Bundle, state: SavedStateHandle): ViewModel
}
