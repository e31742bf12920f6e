package ua.com.wl.dlp.di

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.core.common.domain.interactor.AuthInteractor
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.client.core.common.domain.offers.ShopsInteractor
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
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM
import ua.com.wl.presentation.screens.profile.ProfileFragment
import ua.com.wl.presentation.screens.ranks.RanksFragment
import ua.com.wl.presentation.screens.ranks.RanksFragmentVM
import ua.com.wl.presentation.screens.referral.invite.InviteFragment
import ua.com.wl.presentation.screens.referral.invite.InviteFragmentVM
import ua.com.wl.presentation.screens.profile.ProfileFragmentVM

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

    val consumerInteractor: ConsumerInteractor by lazy { ConsumerInteractorImpl(application, api) }

    val shopsInteractor by lazy { ShopsInteractor(api) }

    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            SplashFragmentVM::class.java ->
                SplashFragmentVM(application, authDataStore, authInteractor, shopsInteractor, consumerInteractor)
            ProfileFragmentVM::class.java -> ProfileFragmentVM(application, consumerInteractor)
            FeedbackFragmentVM::class.java -> FeedbackFragmentVM(application, consumerInteractor)
            InviteFragmentVM::class.java -> InviteFragmentVM(application, consumerInteractor)
            RanksFragmentVM::class.java -> RanksFragmentVM(application, consumerInteractor)
            else -> throw IllegalArgumentException("No view model $modelClass")
        } as T
    }

    fun inject(fragment: Fragment) {
        when (fragment) {
            is SplashFragment -> {
                fragment.viewModelFactory = viewModelFactory
                fragment.configurator = configurator
            }
            is ProfileFragment -> fragment.viewModelFactory = viewModelFactory
            is FeedbackFragment -> fragment.viewModelFactory = viewModelFactory
            is InviteFragment -> fragment.viewModelFactory = viewModelFactory
            is RanksFragment -> fragment.viewModelFactory = viewModelFactory
        }
    }
}
