/*
 * Builds a NoveltyOffersFragmentVM from five injected providers by way of Dagger's Factory
 * interface. The constructor only stores the providers, and no dependency is resolved until get()
 * is called. Each call to get() asks every provider for a value once and constructs a new view
 * model from them. Whether those values are shared or fresh instances depends on how each provider
 * is bound, not on this class.
 */
package app.offers.novelty.observers;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.client.core.common.domain.offers.OffersCache;
import app.client.core.common.domain.offers.OffersRepository;
import app.client.core.common.domain.offers.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM;

public final class NoveltyOffersFragmentVMFactory implements Factory {

    public final Provider<Application> applicationProvider;

    public final Provider<OffersRepository> repositoryProvider;

    public final Provider<Configurator> configuratorProvider;

    public final Provider<OffersCache> cacheProvider;

    public final Provider<ShopsInteractor> shopsInteractorProvider;

    /**
     * Storing the providers calls get() on none of them, so creating the factory creates no
     * dependencies.
     */
    public NoveltyOffersFragmentVMFactory(
            Provider<Application> applicationProvider,
            Provider<OffersRepository> repositoryProvider,
            Provider<Configurator> configuratorProvider,
            Provider<OffersCache> cacheProvider,
            Provider<ShopsInteractor> shopsInteractorProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.configuratorProvider = configuratorProvider;
        this.cacheProvider = cacheProvider;
        this.shopsInteractorProvider = shopsInteractorProvider;
    }

    /**
     * Factory is implemented as a raw type, so the result is declared as Object rather than as the
     * view model type.
     */
    @Override
    public Object get() {
        // Argument order is application, repository, configurator, cache, shops interactor. It differs
        // from RubricsFragmentVMFactory, so a constructor change must be matched here.
        return new NoveltyOffersFragmentVM(
                applicationProvider.get(),
                repositoryProvider.get(),
                configuratorProvider.get(),
                cacheProvider.get(),
                shopsInteractorProvider.get());
    }
}
