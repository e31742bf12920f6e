/*
 * Holds the app's shared objects. Each is created lazily on first use and then reused for the
 * component's life: settings and stores, a Retrofit API whose client adds the stored token when
 * there is one, interactors built on that API, and the pre-order cart. View models come from
 * viewModelFactory, which picks a constructor by class, or from the helper factories. inject gives
 * each listed fragment type its factory and the other objects it needs, and a fragment of any
 * other type gets nothing.
 */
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
import app.client.core.common.domain.offers.OffersCache
import app.client.core.common.domain.offers.OffersRepository
import app.client.core.common.domain.offers.ShopsInteractor
import app.offers.novelty.observers.NoveltyOffersFragmentVMFactory
import core.app.main.data.source.local.prefs.WarnScheduleDataStore
import javax.inject.Provider
import app.shared.core.domain.usecase.interactors.CartInteractor
import app.shared.core.domain.usecase.interactors.OrdersInteractor
import app.viewmodel.ViewModelFactories
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import net.synovel.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM
import signup.ui.listeners.SignUpDependencies
import signup.ui.listeners.SignUpViewModelFactory
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM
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
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment
import app.offers.rubrics.observers.RubricsFragmentVMFactory
import app.offers.rubrics.rubric.observers.RubricOffersFragment
import app.common.data.RubricOffersPagingSource
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offer.OfferFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM
import ua.com.wl.presentation.screens.profile.ProfileFragment
import ua.com.wl.presentation.screens.ranks.RanksFragment
import ua.com.wl.presentation.screens.ranks.RanksFragmentVM
import ua.com.wl.presentation.screens.referral.invite.InviteFragment
import ua.com.wl.presentation.screens.referral.invite.InviteFragmentVM
import ua.com.wl.presentation.screens.profile.ProfileFragmentVM
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.screens.pre_order.PreOrderFragment
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM
import app.client.core.shared.domain.interactors.PromotionsInteractor
import app.promotions.list.PromotionsViewModelFactory
import ua.com.wl.presentation.screens.promotion.PromotionFragment
import ua.com.wl.presentation.screens.promotions.PromotionsFragment
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM
import ua.com.wl.presentation.screens.other.OtherFragment
import ua.com.wl.presentation.screens.other.OtherFragmentVM
import ui.theme.domain.data.store.business.BusinessDataStore

/** The app's object graph: creates the settings, the backend API, the interactors and the screens' view models. */
class AppComponent(val application: Application) {

    /**
     * Lazy, so the settings are first read when a screen or the API's base URL needs them.
     */
    val configurator by lazy { Configurator(application) }

    /**
     * The API's interceptor reads the token from this same instance on every request, so tokens
     * saved here take effect on the next call.
     */
    val authDataStore by lazy { AuthDataStore(application) }

    val appPreferences by lazy { AppPreferences(application) }

    /**
     * Built on first use, which also creates configurator for the base URL; authDataStore is used
     * per request by the interceptor.
     */
    val api: DlpApi by lazy {
        // The interceptor runs for every call made through this client.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = authDataStore.token()
            val request = chain.request().newBuilder()
            // The header takes the form "JWT " followed by the token. With a null or empty token
            // the request goes out without an Authorization header.
            if (!token.isNullOrEmpty()) request.header("Authorization", "JWT $token")
            chain.proceed(request.build())
        }.build()
        // Maps Kotlin field names to snake_case JSON keys, for example refreshToken to
        // refresh_token, isRegistered to is_registered and paymentDetails to payment_details.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // create returns a proxy for DlpApi whose calls go through the client and the Gson
        // converter above.
        Retrofit.Builder()
            .baseUrl(configurator.apiBaseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory(gson))
            .build()
            .create(DlpApi::class.java)
    }

    /**
     * Gets the same api and authDataStore instances that the rest of the graph uses.
     */
    val authInteractor by lazy { AuthInteractor(api, authDataStore) }

    /**
     * Typed as the ConsumerInteractor interface, and the implementation gets the application as
     * its context.
     */
    val consumerInteractor: ConsumerInteractor by lazy { ConsumerInteractorImpl(application, api) }

    val shopsInteractor by lazy { ShopsInteractor(api) }

    val bookingInteractor by lazy { BookingInteractor(api) }
    val offersRepository by lazy { OffersRepository(api) }

    /** The pre-order cart. */
    val offersCache by lazy { OffersCache() }

    val warnScheduleDataStore by lazy { WarnScheduleDataStore(application) }
    /**
     * Built on the one offersCache, the same instance that HomeFragmentVM and every OffersAdapter
     * made in inject receive.
     */
    val cartInteractor by lazy { CartInteractor(offersCache) }

    val ordersInteractor by lazy { OrdersInteractor(api) }

    val promotionsInteractor by lazy { PromotionsInteractor(api) }

    val businessDataStore by lazy { BusinessDataStore(api) }

    /**
     * Not lazy, so it is created with the component. Each create call builds a new view model, and
     * the ViewModelProvider that calls it keeps that instance for the screen's scope.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        // The when yields Any and is cast to T unchecked; each direct branch builds the very class
        // it tests for.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            // Matches on the exact Class object, so a subclass of a listed view model falls
            // through to the exception.
            SplashFragmentVM::class.java ->
                SplashFragmentVM(application, authDataStore, authInteractor, shopsInteractor, consumerInteractor)
            BookFragmentVM::class.java -> BookFragmentVM(application, bookingInteractor)
            ShopSelectorFragmentVM::class.java -> ShopSelectorFragmentVM(application, configurator, shopsInteractor)
            ShopsFragmentVM::class.java -> ShopsFragmentVM(application, configurator, shopsInteractor)
            ChainsFragmentVM::class.java -> ChainsFragmentVM(application, configurator, shopsInteractor)
            HomeFragmentVM::class.java -> HomeFragmentVM(application, consumerInteractor, shopsInteractor, offersCache)
            // Built through a factory of Providers. Each Provider is a lambda that reads its lazy
            // property only when the factory asks, and a new factory is made on every call.
            NoveltyOffersFragmentVM::class.java -> NoveltyOffersFragmentVMFactory(
                Provider { application }, Provider { offersRepository }, Provider { configurator },
                Provider { offersCache }, Provider { shopsInteractor }
            ).get()
            RubricsFragmentVM::class.java -> RubricsFragmentVMFactory(
                Provider { application }, Provider { configurator }, Provider { offersCache },
                Provider { shopsInteractor }, Provider { offersRepository }
            ).get()
            AuthenticationFragmentVM::class.java -> AuthenticationFragmentVM(application, authInteractor)
            ProfileFragmentVM::class.java -> ProfileFragmentVM(application, consumerInteractor)
            FeedbackFragmentVM::class.java -> FeedbackFragmentVM(application, consumerInteractor)
            InviteFragmentVM::class.java -> InviteFragmentVM(application, consumerInteractor)
            RanksFragmentVM::class.java -> RanksFragmentVM(application, consumerInteractor)
            PreOrderFragmentVM::class.java -> PreOrderFragmentVM(application, ordersInteractor)
            PromotionsFragmentVM::class.java -> PromotionsViewModelFactory(
                Provider { application }, Provider { configurator }, Provider { shopsInteractor }, Provider { promotionsInteractor }
            ).get()
            OtherFragmentVM::class.java ->
                OtherFragmentVM(application, authInteractor, shopsInteractor, consumerInteractor, businessDataStore)
            else -> throw IllegalArgumentException("No view model $modelClass")
        } as T

        /** View models that read the screen's arguments. */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (modelClass) {
            // BookingFragmentVM needs the screen's arguments, so only this overload builds it, and
            // a missing DEFAULT_ARGS_KEY gives an empty Bundle. Asking the one-argument create for
            // it throws, and every other class is handed on to that overload.
            BookingFragmentVM::class.java ->
                BookingFragmentVM(extras[DEFAULT_ARGS_KEY] ?: Bundle(), application, bookingInteractor)
            else -> create(modelClass)
        } as T
    }

    /**
     * Receives this whole component rather than single objects, so it can reach anything defined
     * here.
     */
    val viewModelFactories by lazy { ViewModelFactories(this) }

    /**
     * Lazy and built once; its Providers read the lazy properties only when they are asked.
     */
    val signUpViewModelFactory by lazy {
        SignUpViewModelFactory(
            SignUpDependencies(
                Provider { application }, Provider { configurator }, Provider { consumerInteractor },
                Provider { authInteractor }, Provider { shopsInteractor }
            )
        )
    }

    /**
     * Sets dependencies by the fragment's runtime type, and the first matching branch wins. It
     * must run before the fragment reads these properties.
     */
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
            is NoveltyOffersFragment -> {
                fragment.viewModelFactory = viewModelFactory
                fragment.warnScheduleDataStore = warnScheduleDataStore
                // Each call makes a new adapter, but every adapter is given the same offersCache.
                fragment.adapter = OffersAdapter(offersCache)
            }
            is RubricsFragment -> fragment.viewModelFactory = viewModelFactory
            is OfferFragment -> fragment.viewModelFactories = viewModelFactories
            is RubricOffersFragment -> {
                fragment.viewModelFactories = viewModelFactories
                fragment.warnScheduleDataStore = warnScheduleDataStore
                fragment.adapter = OffersAdapter(offersCache)
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, so inject must run after they are set.
                val args = fragment.requireArguments()
                // The lambda keeps the Bundle and reads shop_id and rubric_id on each page load;
                // Bundle.getInt gives 0 for a missing key.
                fragment.dataSource = RubricOffersPagingSource { page, size ->
                    api.rubricOffers(args.getInt("shop_id"), args.getInt("rubric_id"), page, size)
                }
            }
            is SearchOffersFragment -> {
                fragment.viewModelFactories = viewModelFactories
                fragment.warnScheduleDataStore = warnScheduleDataStore
                fragment.adapter = OffersAdapter(offersCache)
            }
            is AuthenticationFragment -> fragment.viewModelFactory = viewModelFactory
            is SignInFragment -> fragment.viewModelFactories = viewModelFactories
            is SignUpFragment -> fragment.viewModelFactory = signUpViewModelFactory
            is ProfileFragment -> fragment.viewModelFactory = viewModelFactory
            is FeedbackFragment -> fragment.viewModelFactory = viewModelFactory
            is InviteFragment -> fragment.viewModelFactory = viewModelFactory
            is RanksFragment -> fragment.viewModelFactory = viewModelFactory
            is PreOrderFragment -> fragment.viewModelFactory = viewModelFactory
            is OrderingFragment -> {
                // This fragment's viewModelFactory property receives viewModelFactories, not the
                // single factory above.
                fragment.viewModelFactory = viewModelFactories
                fragment.configurator = configurator
            }
            is PromotionsFragment -> fragment.viewModelFactory = viewModelFactory
            is PromotionFragment -> {
                fragment.viewModelFactories = viewModelFactories
                // A new adapter over the shared offersCache, as for the offers list screens.
                fragment.offersAdapter = OffersAdapter(offersCache)
                fragment.warnScheduleDataStore = warnScheduleDataStore
            }
            is OtherFragment -> fragment.viewModelFactory = viewModelFactory
        }
    }
}
