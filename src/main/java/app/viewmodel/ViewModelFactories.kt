/*
 * Builds ViewModelProvider factories whose view models all get the screen's argument Bundle plus
 * dependencies read from the AppComponent. The plain factory picks a constructor by the requested
 * class. The saved-state factory always builds the rubric-offers view model, whatever class is
 * asked for, and also passes it the SavedStateHandle. provideFactory is another name for the plain
 * create.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import app.offers.rubrics.rubric.observers.RubricOffersDependencies
import app.offers.rubrics.rubric.observers.RubricOffersViewModelFactory
import javax.inject.Provider
import ua.com.wl.dlp.di.AppComponent
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.screens.offer.OfferFragmentVM
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM
import app.promotion.fragment.PromotionFragmentVMDependencies
import app.promotion.fragment.PromotionFragmentVMFactory
import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM

/** Factories of the view models that take the screen's arguments. */
class ViewModelFactories(private val component: AppComponent) {

    /**
     * The returned factory captures args, so one factory serves one set of arguments; new
     * arguments need a new factory.
     */
    fun create(args: Bundle): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = with(component) {
            // with(component) lets application, repositories and interactors be read as the
            // component's members; the when result is cast to T once at the end, and any unlisted
            // class throws IllegalArgumentException.
            when (modelClass) {
                SearchOffersFragmentVM::class.java ->
                    SearchOffersFragmentVM(args, application, offersRepository, offersCache, shopsInteractor)
                OfferFragmentVM::class.java -> OfferFragmentVM(args, application, offersRepository, offersCache, shopsInteractor)
                OrderingFragmentVM::class.java ->
                    OrderingFragmentVM(args, application, configurator, cartInteractor, shopsInteractor, ordersInteractor)
                SignInFragmentVM::class.java ->
                    SignInFragmentVM(args, application, configurator, shopsInteractor, authInteractor, consumerInteractor)
                // The promotion view model goes through its own factory; each Provider lambda
                // reads the component member when get is called, not when the factory is built.
                PromotionFragmentVM::class.java -> PromotionFragmentVMFactory(
                    PromotionFragmentVMDependencies(
                        Provider { application }, Provider { cartInteractor }, Provider { configurator },
                        Provider { shopsInteractor }, Provider { offersRepository }, Provider { promotionsInteractor }
                    )
                ).create(args)
                else -> throw IllegalArgumentException("No view model $modelClass")
            } as T
        }
    }

    /**
     * Same as create(extras); nothing is added.
     */
    fun provideFactory(extras: Bundle): ViewModelProvider.Factory = create(extras)

    /** A factory of view models that keep their state in [owner]'s saved state. */
    fun create(args: Bundle, owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                with(component) {
                    // key and modelClass are not used here: the rubric-offers factory builds its
                    // view model from args and handle alone.
                    RubricOffersViewModelFactory(
                        RubricOffersDependencies(
                            Provider { application }, Provider { offersRepository }, Provider { offersCache },
                            Provider { shopsInteractor }
                        )
                    ).createViewModel(args, handle) as T
                }
        }
}
