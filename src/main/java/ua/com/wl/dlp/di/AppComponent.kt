package ua.com.wl.dlp.di

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.core.common.domain.interactor.AuthInteractor
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import app.shared.core.domain.usecase.interactors.CartInteractor
import app.shared.core.domain.usecase.interactors.OrdersInteractor
import app.viewmodel.ViewModelFactories
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import net.synovel.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.presentation.screens.auth.splash.SplashFragment
import ua.com.wl.presentation.screens.auth.splash.SplashFragmentVM
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.screens.pre_order.PreOrderFragment
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM

/** The app's object graph: creates the settings, the backend API, the interactors and the screens' view models. */
class AppComponent(private val application: Application) {

    val configurator by lazy { Configurator(application) }

    val authDataStore by lazy { AuthDataStore(application) }

    val api: DlpApi by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = authDataStore.token()
            val request = chain.request().newBuilder()
            if (!token.isNullOrEmpty()) request.header("Authorization", "JWT $token")
            chain.proceed(request.build())
        }.build()
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        Retrofit.Builder()
            .baseUrl(configurator.apiBaseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory(gson))
            .build()
            .create(DlpApi::class.java)
    }

    val authInteractor by lazy { AuthInteractor(api, authDataStore) }

    val consumerInteractor: ConsumerInteractor by lazy { ConsumerInteractorImpl(api) }

    val shopsInteractor by lazy { ShopsInteractor(api) }

    val cartInteractor by lazy { CartInteractor() }

    val ordersInteractor by lazy { OrdersInteractor(api) }

    /** The ordering screen's view models, made with the screen's extras. */
    val orderingViewModelFactories = ViewModelFactories { extras ->
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OrderingFragmentVM(extras, application, configurator, cartInteractor, shopsInteractor, ordersInteractor) as T
        }
    }

    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            SplashFragmentVM::class.java ->
                SplashFragmentVM(application, authDataStore, authInteractor, shopsInteractor, consumerInteractor)
            PreOrderFragmentVM::class.java -> PreOrderFragmentVM(application, ordersInteractor)
            else -> throw IllegalArgumentException("No view model $modelClass")
        } as T
    }

    fun inject(fragment: Fragment) {
        when (fragment) {
            is SplashFragment -> {
                fragment.viewModelFactory = viewModelFactory
                fragment.configurator = configurator
            }
            is PreOrderFragment -> fragment.viewModelFactory = viewModelFactory
            is OrderingFragment -> {
                fragment.viewModelFactory = orderingViewModelFactories
                fragment.configurator = configurator
            }
        }
    }
}
