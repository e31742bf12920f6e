package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ua.com.wl.dlp.di.AppComponent
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM

/** Factories of the view models that take the screen's arguments. */
class ViewModelFactories(private val component: AppComponent) {

    fun create(args: Bundle): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = with(component) {
            when (modelClass) {
                SearchOffersFragmentVM::class.java ->
                    SearchOffersFragmentVM(args, application, offersRepository, offersCache, shopsInteractor)
                else -> throw IllegalArgumentException("No view model $modelClass")
            } as T
        }
    }
}
