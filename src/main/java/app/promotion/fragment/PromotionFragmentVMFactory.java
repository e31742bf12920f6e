/*
 * Builds a PromotionFragmentVM from a Bundle of navigation arguments plus six values taken from
 * the shared dependencies holder.
 */
package app.promotion.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.client.core.di.modules.viewmodel.factory.assisted.ViewModelAssistedFactory;

import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM;

public final class PromotionFragmentVMFactory implements ViewModelAssistedFactory {

    @Override
    public final ViewModel create(Bundle arguments) {
        // The values are passed in the view model constructor's order, and each provider's get()
        // is called once per view model created.
        return new PromotionFragmentVM(
            arguments,
            this.dependencies.application.get(),
            this.dependencies.cartInteractor.get(),
            this.dependencies.configurator.get(),
            this.dependencies.shopsInteractor.get(),
            this.dependencies.offersRepository.get(),
            this.dependencies.promotionsInteractor.get()
        );
    }

    public final PromotionFragmentVMDependencies dependencies;

    public PromotionFragmentVMFactory(PromotionFragmentVMDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
