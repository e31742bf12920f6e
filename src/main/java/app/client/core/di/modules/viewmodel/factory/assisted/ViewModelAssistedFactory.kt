package app.client.core.di.modules.viewmodel.factory.assisted

import android.os.Bundle
import androidx.lifecycle.ViewModel

/** Creates a view model from the screen's arguments. */
interface ViewModelAssistedFactory {
    fun create(arguments: Bundle): ViewModel
}
