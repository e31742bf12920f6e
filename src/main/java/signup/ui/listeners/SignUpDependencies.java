/*
 * Groups the five providers the sign-up view model needs, so SignUpViewModelFactory resolves them
 * when it creates a view model rather than when the factory is built. Nothing is fetched from a
 * provider here; each get() happens inside the factory's create.
 */
package signup.ui.listeners;

import android.app.Application;

import ua.com.wl.data.properties.Configurator;

import app.client.core.common.domain.interactor.AuthInteractor;
import app.client.core.common.domain.interactor.ConsumerInteractor;
import app.client.core.common.domain.offers.ShopsInteractor;

public final class SignUpDependencies {
    public final javax.inject.Provider<ConsumerInteractor> consumerInteractorProvider;
    public final javax.inject.Provider<Configurator> configuratorProvider;
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AuthInteractor> authInteractorProvider;
    public final javax.inject.Provider<ShopsInteractor> shopsInteractorProvider;

    /**
     * Parameter order differs from field order, so wire them by type.
     */
    public SignUpDependencies(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Configurator> configuratorProvider, javax.inject.Provider<ConsumerInteractor> consumerInteractorProvider, javax.inject.Provider<AuthInteractor> authInteractorProvider, javax.inject.Provider<ShopsInteractor> shopsInteractorProvider) {
        // Each provider is stored exactly as passed, with no null check. A null provider surfaces
        // only when create calls get() on it.
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.consumerInteractorProvider = consumerInteractorProvider;
        this.authInteractorProvider = authInteractorProvider;
        this.shopsInteractorProvider = shopsInteractorProvider;
    }
}
