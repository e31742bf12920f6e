package app.offers.novelty.observers;

import android.app.Application;

import j.b.c;

import app.client.core.common.domain.offers.OffersCache;
import app.client.core.common.domain.offers.OffersRepository;
import app.client.core.common.domain.offers.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM;

/**
 * Each get() builds a new view model and calls every provider again, so whether dependencies are
 * shared is up to the providers.
 */
public final class NoveltyOffersFragmentVMFactory implements c {

    public final k.a.a<Application> applicationProvider;

    public final k.a.a<OffersRepository> repositoryProvider;

    public final k.a.a<Configurator> configuratorProvider;

    public final k.a.a<OffersCache> cacheProvider;

    public final k.a.a<ShopsInteractor> settingsProvider;

    public NoveltyOffersFragmentVMFactory(
            k.a.a<Application> applicationProvider,
            k.a.a<OffersRepository> repositoryProvider,
            k.a.a<Configurator> configuratorProvider,
            k.a.a<OffersCache> cacheProvider,
            k.a.a<ShopsInteractor> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.configuratorProvider = configuratorProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Argument order is application, repository, configurator, cache, settings. It differs
        // from RubricsFragmentVMFactory, so a constructor change must be matched here.
        return new NoveltyOffersFragmentVM(
                applicationProvider.get(),
                repositoryProvider.get(),
                configuratorProvider.get(),
                cacheProvider.get(),
                settingsProvider.get());
    }
}
