/*
 * A Dagger Factory that builds a new PromotionsFragmentVM on each get call, resolving each of its
 * four providers at that moment.
 */
package app.promotions.list;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.client.core.shared.domain.interactors.PromotionsInteractor;
import app.client.core.common.domain.offers.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM;

public final class PromotionsViewModelFactory implements Factory {
    @Override
    public Object get() {
        // The argument order must match PromotionsFragmentVM.
        return new PromotionsFragmentVM(this.application.get(), this.configurator.get(), this.shopsInteractor.get(), this.promotionsInteractor.get());
    }

    public final Provider<Application> application;

    public final Provider<Configurator> configurator;

    public final Provider<ShopsInteractor> shopsInteractor;

    public final Provider<PromotionsInteractor> promotionsInteractor;


    /**
     * The providers are stored exactly as given and are resolved only inside get.
     */
    public PromotionsViewModelFactory(Provider<Application> application, Provider<Configurator> configurator, Provider<ShopsInteractor> shopsInteractor, Provider<PromotionsInteractor> promotionsInteractor) {
        this.application = application;
        this.configurator = configurator;
        this.shopsInteractor = shopsInteractor;
        this.promotionsInteractor = promotionsInteractor;
    }
}
