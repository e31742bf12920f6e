package app.client.core.di.factory.viewmodel.assisted.contract

import android.os.Bundle
import androidx.lifecycle.ViewModel

/** Makes a screen's view model from the screen's arguments. */
interface AssistedViewModelFactory {
    fun create(bundle: Bundle): ViewModel
}
