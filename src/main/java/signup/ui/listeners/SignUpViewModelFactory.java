/*
 * Creates a SignUpFragmentVM on request. Each call fetches one value from every provider in
 * SignUpDependencies and passes the given Bundle through as the first constructor argument.
 */
package signup.ui.listeners;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

import app.client.core.common.domain.interactor.AuthInteractor;
import app.client.core.common.domain.interactor.ConsumerInteractor;
import app.client.core.di.factory.viewmodel.assisted.contract.AssistedViewModelFactory;

public final class SignUpViewModelFactory implements AssistedViewModelFactory {
    public final SignUpDependencies dependencies;

    public SignUpViewModelFactory(SignUpDependencies signUpDependencies) {
        this.dependencies = signUpDependencies;
    }

    @Override
    public ViewModel create(Bundle bundle) {
        SignUpDependencies signUpDependencies = this.dependencies;
        // Providers are queried on every create, so nothing is cached here between view models.
        Application application = signUpDependencies.applicationProvider.get();
        Configurator configurator = signUpDependencies.configuratorProvider.get();
        ConsumerInteractor consumerInteractor = signUpDependencies.consumerInteractorProvider.get();
        AuthInteractor authInteractor = signUpDependencies.authInteractorProvider.get();
        // Arguments follow SignUpFragmentVM's order, not the SignUpDependencies constructor order.
        // The shops interactor is fetched last, inline.
        return new SignUpFragmentVM(bundle, application, configurator, consumerInteractor, authInteractor, signUpDependencies.shopsInteractorProvider.get());
    }
}
