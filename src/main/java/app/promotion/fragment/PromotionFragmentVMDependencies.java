/*
 * Groups the six injection providers that PromotionFragmentVMFactory reads when it builds a
 * PromotionFragmentVM. Each field holds a Provider rather than an instance, so the factory calls
 * get() at creation time for every view model it makes. The fields are final and set once in the
 * constructor.
 */
package app.promotion.fragment;

import android.app.Application;

import javax.inject.Provider;

import app.shared.core.domain.usecase.interactors.CartInteractor;
import app.client.core.common.domain.offers.OffersRepository;
import app.client.core.common.domain.offers.ShopsInteractor;
import app.client.core.shared.domain.interactors.PromotionsInteractor;

import ua.com.wl.data.properties.Configurator;

public final class PromotionFragmentVMDependencies {

    public final Provider<Application> application;

    public final Provider<CartInteractor> cartInteractor;

    public final Provider<Configurator> configurator;

    public final Provider<ShopsInteractor> shopsInteractor;

    public final Provider<OffersRepository> offersRepository;

    public final Provider<PromotionsInteractor> promotionsInteractor;

    /**
     * The providers are stored exactly as given; no null checks are made here.
     */
    public PromotionFragmentVMDependencies(
        Provider<Application> application,
        Provider<CartInteractor> cartInteractor,
        Provider<Configurator> configurator,
        Provider<ShopsInteractor> shopsInteractor,
        Provider<OffersRepository> offersRepository,
        Provider<PromotionsInteractor> promotionsInteractor
    ) {
        this.application = application;
        this.cartInteractor = cartInteractor;
        this.configurator = configurator;
        this.shopsInteractor = shopsInteractor;
        this.offersRepository = offersRepository;
        this.promotionsInteractor = promotionsInteractor;
    }
}
