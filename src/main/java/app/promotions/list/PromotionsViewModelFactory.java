package app.promotions.list;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.client.core.shared.domain.interactors.PromotionsInteractor;
import app.client.core.common.domain.offers.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM;

/**
 * Dagger factory that builds a new PromotionsFragmentVM on each get() call and resolves all four
 * providers each time.
 */
public final class PromotionsViewModelFactory implements Factory {
    @Override
    public Object get() {
        Application application = this.application.get();
        Configurator configurator = this.configurator.get();
        // cartRepository holds the ShopsInteractor provider and promotionsStore holds the
        // PromotionsInteractor. The argument order must match PromotionsFragmentVM.
        ShopsInteractor shopsInteractor = this.cartRepository.get();
        return new PromotionsFragmentVM(application, configurator, shopsInteractor, this.promotionsStore.get());
    }

    public final Provider<Application> application;

    public final Provider<Configurator> configurator;

    public final Provider<ShopsInteractor> cartRepository;

    public final Provider<PromotionsInteractor> promotionsStore;


    public PromotionsViewModelFactory(Provider<Application> application, Provider<Configurator> configurator, Provider<ShopsInteractor> shopsInteractor, Provider<PromotionsInteractor> promotionsInteractor) {
        this.application = application;
        this.configurator = configurator;
        this.cartRepository = shopsInteractor;
        this.promotionsStore = promotionsInteractor;
    }
}
