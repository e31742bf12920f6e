package app.offers.rubrics.rubric.observers;

import android.app.Application;

import app.client.core.common.domain.offers.OffersCache;
import app.client.core.common.domain.offers.OffersRepository;
import app.client.core.common.domain.offers.ShopsInteractor;

/**
 * Holds providers only, and RubricOffersViewModelFactory reads each one for every view model it
 * creates. It has no Configurator provider, matching the RubricOffersFragmentVM arguments.
 */
public final class RubricOffersFactory {

    public final k.a.a<Application> applicationProvider;

    public final k.a.a<OffersRepository> repositoryProvider;

    public final k.a.a<OffersCache> cacheProvider;

    public final k.a.a<ShopsInteractor> settingsProvider;

    public RubricOffersFactory(
            k.a.a<Application> applicationProvider,
            k.a.a<OffersRepository> repositoryProvider,
            k.a.a<OffersCache> cacheProvider,
            k.a.a<ShopsInteractor> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
    }
}
