/*
 * Groups four javax.inject providers into one immutable value, so a single object can travel where
 * all four are needed. Each provider is stored as given, and get() is never called here.
 */
package app.offers.rubrics.rubric.observers;

import android.app.Application;

import app.client.core.common.domain.offers.OffersCache;
import app.client.core.common.domain.offers.OffersRepository;
import app.client.core.common.domain.offers.ShopsInteractor;

/**
 * Holds providers only, and RubricOffersViewModelFactory reads each one for every view model it
 * creates. It has no Configurator provider, matching the RubricOffersFragmentVM arguments.
 */
public final class RubricOffersDependencies {

    /**
     * Whether get() yields a new or a shared instance depends on how the provider was bound, not
     * on this class.
     */
    public final javax.inject.Provider<Application> applicationProvider;

    public final javax.inject.Provider<OffersRepository> repositoryProvider;

    public final javax.inject.Provider<OffersCache> cacheProvider;

    public final javax.inject.Provider<ShopsInteractor> shopsInteractorProvider;

    /**
     * There are no null checks. A null provider is stored and fails only when something calls
     * get() on it.
     */
    public RubricOffersDependencies(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<OffersRepository> repositoryProvider,
            javax.inject.Provider<OffersCache> cacheProvider,
            javax.inject.Provider<ShopsInteractor> shopsInteractorProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.shopsInteractorProvider = shopsInteractorProvider;
    }
}
