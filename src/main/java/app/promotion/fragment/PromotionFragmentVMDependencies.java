package app.promotion.fragment;

import android.app.Application;

import javax.inject.Provider;

import app.shared.core.domain.usecase.interactors.CartInteractor;
import app.client.core.common.domain.offers.OffersRepository;
import app.client.core.common.domain.offers.ShopsInteractor;
import app.client.core.shared.domain.interactors.PromotionsInteractor;

import ua.com.wl.data.properties.Configurator;

/**
 * Holds providers rather than instances, so each get() in the factory resolves its dependency when
 * the view model is created.
 */
public final class PromotionFragmentVMDependencies {

    public final Provider<Application> application;

    public final Provider<CartInteractor> repository;

    public final Provider<Configurator> configurator;

    public final Provider<ShopsInteractor> useCases;

    public final Provider<OffersRepository> session;

    /**
     * Field names do not follow their types: router carries the PromotionsInteractor and useCases
     * carries the ShopsInteractor.
     */
    public final Provider<PromotionsInteractor> router;

    public PromotionFragmentVMDependencies(
        Provider<Application> application,
        Provider<CartInteractor> repository,
        Provider<Configurator> configurator,
        Provider<ShopsInteractor> useCases,
        Provider<OffersRepository> session,
        Provider<PromotionsInteractor> router
    ) {
        this.application = application;
        this.repository = repository;
        this.configurator = configurator;
        this.useCases = useCases;
        this.session = session;
        this.router = router;
    }
}
