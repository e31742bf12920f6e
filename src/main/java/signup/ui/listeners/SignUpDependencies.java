package signup.ui.listeners;

import android.app.Application;

import ua.com.wl.data.properties.Configurator;

import app.client.core.common.domain.interactor.AuthInteractor;
import app.client.core.common.domain.interactor.ConsumerInteractor;
import app.client.core.common.domain.offers.ShopsInteractor;

/**
 * Holds providers, not instances. Nothing is resolved until the view model factory calls get on
 * each one.
 */
public final class SignUpDependencies {
    public final javax.inject.Provider<ConsumerInteractor> cityApiProvider;
    public final javax.inject.Provider<Configurator> configuratorProvider;
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AuthInteractor> userApiProvider;
    public final javax.inject.Provider<ShopsInteractor> localStoreProvider;

    /**
     * Parameter order differs from field order, and the field names do not match their types, so
     * wire them by type.
     */
    public SignUpDependencies(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Configurator> configuratorProvider, javax.inject.Provider<ConsumerInteractor> cityApiProvider, javax.inject.Provider<AuthInteractor> userApiProvider, javax.inject.Provider<ShopsInteractor> localStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.cityApiProvider = cityApiProvider;
        this.userApiProvider = userApiProvider;
        this.localStoreProvider = localStoreProvider;
    }
}
