package app.offers.rubrics.observers;

import android.app.Application;

import j.b.c;

import app.client.core.common.domain.offers.OffersCache;
import app.client.core.common.domain.offers.OffersRepository;
import app.client.core.common.domain.offers.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM;

/**
 * Each get() builds a new view model and calls every provider again, so whether dependencies are
 * shared is up to the providers.
 */
public final class RubricsFragmentVMFactory implements c {

    public final k.a.a<Application> applicationProvider;

    public final k.a.a<Configurator> configuratorProvider;

    public final k.a.a<OffersCache> cacheProvider;

    public final k.a.a<ShopsInteractor> settingsProvider;

    public final k.a.a<OffersRepository> repositoryProvider;

    public RubricsFragmentVMFactory(
            k.a.a<Application> applicationProvider,
            k.a.a<Configurator> configuratorProvider,
            k.a.a<OffersCache> cacheProvider,
            k.a.a<ShopsInteractor> settingsProvider,
            k.a.a<OffersRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Argument order is application, configurator, cache, settings, repository. It differs
        // from NoveltyOffersFragmentVMFactory, so keep it matched to this constructor.
        return new RubricsFragmentVM(
                applicationProvider.get(),
                configuratorProvider.get(),
                cacheProvider.get(),
                settingsProvider.get(),
                repositoryProvider.get());
    }
}
