/*
 * Builds a RubricsFragmentVM from five injected providers by way of Dagger's Factory interface.
 * The providers are only stored at construction. Each get() call resolves every provider once and
 * constructs a new view model. The same five dependency types are used as for the novelty screen,
 * but the repository comes last here, both in the constructor and in the view model call.
 */
package app.offers.rubrics.observers;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.client.core.common.domain.offers.OffersCache;
import app.client.core.common.domain.offers.OffersRepository;
import app.client.core.common.domain.offers.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM;

public final class RubricsFragmentVMFactory implements Factory {

    public final Provider<Application> applicationProvider;

    public final Provider<Configurator> configuratorProvider;

    public final Provider<OffersCache> cacheProvider;

    public final Provider<ShopsInteractor> shopsInteractorProvider;

    public final Provider<OffersRepository> repositoryProvider;

    /**
     * The repository provider is the last parameter. Because the five provider types all differ, a
     * call with the providers in the wrong order fails to compile rather than wiring the wrong
     * dependency.
     */
    public RubricsFragmentVMFactory(
            Provider<Application> applicationProvider,
            Provider<Configurator> configuratorProvider,
            Provider<OffersCache> cacheProvider,
            Provider<ShopsInteractor> shopsInteractorProvider,
            Provider<OffersRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.cacheProvider = cacheProvider;
        this.shopsInteractorProvider = shopsInteractorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Factory is raw, so the result is typed as Object.
     */
    @Override
    public Object get() {
        // Argument order is application, configurator, cache, shops interactor, repository. It differs
        // from NoveltyOffersFragmentVMFactory, so keep it matched to this constructor.
        return new RubricsFragmentVM(
                applicationProvider.get(),
                configuratorProvider.get(),
                cacheProvider.get(),
                shopsInteractorProvider.get(),
                repositoryProvider.get());
    }
}
