/*
 * Creates a RubricOffersFragmentVM from the Bundle and SavedStateHandle given to each
 * createViewModel call, together with four values taken from the dependencies object. Each call
 * builds a new view model and calls get() once on each of the four providers.
 */
package app.offers.rubrics.rubric.observers;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.client.core.di.modules.viewmodel.assisted.factory.AssistedViewModelFactory;

import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public final class RubricOffersViewModelFactory implements AssistedViewModelFactory {

    public final RubricOffersDependencies dependencies;

    public RubricOffersViewModelFactory(RubricOffersDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ViewModel createViewModel(Bundle args, SavedStateHandle state) {
        // The args and state values are passed through unchanged. This class checks neither of
        // them.
        return new RubricOffersFragmentVM(
                args,
                state,
                dependencies.applicationProvider.get(),
                dependencies.repositoryProvider.get(),
                dependencies.cacheProvider.get(),
                dependencies.shopsInteractorProvider.get());
    }
}
