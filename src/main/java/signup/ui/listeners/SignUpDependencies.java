package signup.ui.listeners;

import android.app.Application;

import ua.com.wl.data.properties.Configurator;

import app.client.core.common.domain.interactor.AuthInteractor;
import app.client.core.common.domain.interactor.ConsumerInteractor;
import app.client.core.common.domain.interactor.ShopsInteractor;

/**
 * Holds providers, not instances. Nothing is resolved until the view model factory calls get on
 * each one.
 */
public final class SignUpDependencies {
    public final k.a.a<ConsumerInteractor> cityApiProvider;
    public final k.a.a<Configurator> configuratorProvider;
    public final k.a.a<Application> applicationProvider;
    public final k.a.a<AuthInteractor> userApiProvider;
    public final k.a.a<ShopsInteractor> localStoreProvider;

    /**
     * Parameter order differs from field order, and the field names do not match their types, so
     * wire them by type.
     */
    public SignUpDependencies(k.a.a<Application> applicationProvider, k.a.a<Configurator> configuratorProvider, k.a.a<ConsumerInteractor> cityApiProvider, k.a.a<AuthInteractor> userApiProvider, k.a.a<ShopsInteractor> localStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.cityApiProvider = cityApiProvider;
        this.userApiProvider = userApiProvider;
        this.localStoreProvider = localStoreProvider;
    }
}
