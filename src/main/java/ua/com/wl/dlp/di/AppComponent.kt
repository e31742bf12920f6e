package ua.com.wl.dlp.di

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.client.core.common.domain.interactor.AuthInteractor
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import com.google.gson.FieldNamingPolicy
import core.app.main.data.source.local.prefs.WarnScheduleDataStore
import com.google.gson.GsonBuilder
import net.synovel.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.presentation.screens.auth.splash.SplashFragment
import ua.com.wl.presentation.screens.auth.splash.SplashFragmentVM
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM
import ui.theme.domain.interactor.bookings.BookingInteractor
import ua.com.wl.presentation.screens.chains.ChainsFragment
import ua.com.wl.presentation.screens.chains.ChainsFragmentVM
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragmentVM
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragment
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragmentVM
import ua.com.wl.presentation.screens.home.HomeFragment
import ua.com.wl.presentation.screens.home.HomeFragmentVM

/** The app's object graph: creates the settings, the backend API, the interactors and the screens' view models. */
class AppComponent(private val application: Application) {

    val configurator by lazy { Configurator(application) }

    val authDataStore by lazy { AuthDataStore(application) }

    val appPreferences by lazy { AppPreferences(application) }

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

    val bookingInteractor by lazy { BookingInteractor(api) }
    val warnScheduleDataStore by lazy { WarnScheduleDataStore(application) }

    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            SplashFragmentVM::class.java ->
                SplashFragmentVM(application, authDataStore, authInteractor, shopsInteractor, consumerInteractor)
            BookFragmentVM::class.java -> BookFragmentVM(application, bookingInteractor)
            ShopSelectorFragmentVM::class.java -> ShopSelectorFragmentVM(application, configurator, shopsInteractor)
            ShopsFragmentVM::class.java -> ShopsFragmentVM(application, configurator, shopsInteractor)
            ChainsFragmentVM::class.java -> ChainsFragmentVM(application, configurator, shopsInteractor)
            HomeFragmentVM::class.java -> HomeFragmentVM(application, consumerInteractor, shopsInteractor)
            else -> throw IllegalArgumentException("No view model $modelClass")
        } as T

        /** View models that read the screen's arguments. */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (modelClass) {
            BookingFragmentVM::class.java ->
                BookingFragmentVM(extras[DEFAULT_ARGS_KEY] ?: Bundle(), application, bookingInteractor)
            else -> create(modelClass)
        } as T
    }

    fun inject(fragment: Fragment) {
        when (fragment) {
            is SplashFragment -> {
                fragment.viewModelFactory = viewModelFactory
                fragment.configurator = configurator
            }
            is BookFragment -> fragment.viewModelFactory = viewModelFactory
            is BookingFragment -> fragment.viewModelFactory = viewModelFactory
            is ShopSelectorFragment -> {
                fragment.viewModelFactory = viewModelFactory
                fragment.appPreferences = appPreferences
            }
            is ShopsFragment -> fragment.viewModelFactory = viewModelFactory
            is ChainsFragment -> fragment.viewModelFactory = viewModelFactory
            is HomeFragment -> {
                fragment.viewModelFactory = viewModelFactory
                fragment.warnScheduleDataStore = warnScheduleDataStore
            }
        }
    }
}
