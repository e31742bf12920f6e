package app.client.core.di.modules.viewmodel.assisted.factory

import android.os.Bundle
import androidx.lifecycle.ViewModel

/** Makes a screen's view model from the screen's arguments. */
interface AssistedViewModelFactory {
    fun create(bundle: Bundle): ViewModel
}
