/*
 * Builds the home screen: a shop header and several paged lists, each fed by collecting one of the
 * view model's flows in lifecycleScope into its own adapter. The shopState flow drives the header:
 * each collection fetches the shop again, shows its name, ends a pull-to-refresh and reloads the
 * latest booking. On a fresh binding every list, button and click handler is wired and all
 * collectors start; on a reused binding only the shop is reloaded and the lists that depend on it
 * are refreshed. The offers list's refresh state is copied into the view model's state.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.client.core.shared.model.remote.promotions.details.PromotionItem
import app.client.core.ui.offers.LoadState
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.core.common.ui.NavigationListener
import app.core.data.remote.model.shop.Shop
import app.di.FragmentScreen
import app.ui.view.layout.binding.FragmentHomeBinding
import com.afollestad.materialdialogs.MaterialDialog
import core.app.main.data.source.local.prefs.WarnScheduleDataStore
import io.uployal.dulindelivery.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import shared.core.common.utils.extensions.collectFlow
import ua.com.wl.dlp.data.api.responses.consumer.Coupon
import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum
import ua.com.wl.dlp.data.api.responses.news.NewsItem
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.utils.toolbarContent
import ui.theme.domain.model.remote.bookings.booking.Booking
import ui.theme.domain.model.remote.bookings.booking.BookingData
import javax.inject.Inject
import androidx.paging.LoadState as PagingLoadState

/** The main screen's start: the selected shop, its promotions, novelties, menu, news, and the consumer's lists. */
@FragmentScreen
class HomeFragment : BaseFragment<FragmentHomeBinding, HomeFragmentVM>(), ToolbarOwner {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var warnScheduleDataStore: WarnScheduleDataStore

    var dialog: MaterialDialog? = null

    /**
     * Null when the hosting activity doesn't implement NavigationListener.
     */
    val bottomBar: NavigationListener? get() = activity as? NavigationListener

    /** The news of the shop. */
    val newsAdapter = HomeListAdapter<NewsItem>({ it.title }, ::notifyItemClicked)
    val promotionsAdapter = HomeListAdapter<PromotionItem>({ it.title })
    /**
     * Lazy because offersCache calls requireContext, which throws before the fragment is attached;
     * the first use comes in onViewCreated.
     */
    val noveltiesAdapter by lazy { OffersAdapter(offersCache, HideLabelsAndIngredients) }
    val offersAdapter by lazy { OffersAdapter(offersCache) }
    private val offersCache get() = (requireContext().applicationContext as App).component.offersCache
    val rubricsAdapter = HomeListAdapter<IRubric>({ it.name })
    val couponsAdapter = HomeListAdapter<Coupon>({ it.title })
    val bookingsAdapter = HomeListAdapter<Booking>({ describe(it.data) })
    val shopsAdapter = HomeListAdapter<Shop>({ it.name })

    /** Collecting it loads the selected shop and the latest booking again, and shows the shop (a refresh ends). */
    val shopState: Flow<Shop?> = flow { emit(viewModel?.loadShop()) }.onEach { shop ->
        binding?.shopNameText?.text = shop?.name
        // Runs after every emission, so a null shop also ends the refresh.
        binding?.swipeRefresh?.isRefreshing = false
        // The booking is fetched again on each collection, not only when the view model is
        // created.
        viewModel?.loadBooking()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun getViewModelVariableId(): Int = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentHomeBinding?): HomeFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(HomeFragmentVM::class.java)

    /**
     * MainActivity reads this when the fragment's view is created and uses it to set the top bar's
     * logo and menu.
     */
    override fun getToolbarContent() = toolbarContent {
        logo(ToolbarLogoIcon)
        menu(ToolbarMenu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a reused binding the views already hold the adapters and listeners attached below, so
        // that setup and the collectors are not started again.
        if (bindingReused) {
            // Shown again: the shop may have been changed meanwhile, so it is loaded first and its lists follow it.
            lifecycleScope.launch {
                shopState.collectFlow()
                // Only lists whose pages call getShop are refreshed, and loadShop has just stored
                // the new shop, so their sources read it; coupons, bookings and shops don't depend
                // on the shop and are left as they are.
                for (list in listOf(promotionsAdapter, newsAdapter, noveltiesAdapter, offersAdapter, rubricsAdapter)) list.refresh()
            }
            return
        }
        binding?.run {
            promotionsList.adapter = promotionsAdapter
            noveltiesList.adapter = noveltiesAdapter
            rubricsList.adapter = rubricsAdapter
            offersList.adapter = offersAdapter
            newsList.adapter = newsAdapter
            couponsList.adapter = couponsAdapter
            bookingsList.adapter = bookingsAdapter
            shopsList.adapter = shopsAdapter
            swipeRefresh.setOnRefreshListener(RefreshListener(this@HomeFragment))
            bookButton.setOnClickListener { BookNavigation(this@HomeFragment).navigate() }
            couponsButton.setOnClickListener { CouponsNavigation(this@HomeFragment).navigate() }
            noveltiesButton.setOnClickListener { NoveltyOffersNavigation(this@HomeFragment).navigate() }
            promotionsButton.setOnClickListener { PromotionsNavigation(this@HomeFragment).navigate() }
            shopButton.setOnClickListener { ShopNavigation(this@HomeFragment).navigate() }
            cardButton.setOnClickListener { lifecycleScope.launch { CardOrRanksNavigation(this@HomeFragment)() } }
            selectShopButton.setOnClickListener { lifecycleScope.launch { SelectShopNavigation(this@HomeFragment)() } }
            transactionsButton.setOnClickListener {
                lifecycleScope.launch { TransactionsHistoryNavigation(this@HomeFragment)() }
            }
        }
        // Cash-back promotions get their own handler; every other type falls to the discount
        // handler.
        promotionsAdapter.onItemClick = { promo ->
            when (promo.type) {
                PromotionTypeEnum.CASH_BACK -> CashBackPromoClickHandler(this)(promo)
                else -> DiscountPromoClickHandler(this)(promo)
            }
        }
        // Any news item opens the shop screen; the item itself is not used.
        newsAdapter.onItemClick = { ShopNavigation(this).navigate() }
        // Both offer lists get the same kinds of handlers for taps and pre-order counters.
        for (offers in listOf(offersAdapter, noveltiesAdapter)) {
            offers.onOfferClick = OfferClickHandler(this)
            offers.onPreOrderPlus = OfferPreOrderIncrementHandler(this)
            offers.onPreOrderMinus = OfferPreOrderDecrementHandler(this)
        }
        BookingBlockVisibility(this).observe()
        // Each flow is collected in its own coroutine, so one suspended submitData doesn't hold up
        // the others.
        lifecycleScope.launch { shopState.collectFlow() }
        lifecycleScope.launch { setStubVisibility() }
        lifecycleScope.launch { collectPromotions() }
        lifecycleScope.launch { collectNews() }
        lifecycleScope.launch { observeNovelties() }
        lifecycleScope.launch { observeOffers() }
        lifecycleScope.launch { viewModel?.rubrics?.collectLatest { submitRubrics(it) } }
        lifecycleScope.launch { viewModel?.coupons?.collectLatest { couponsAdapter.submitData(it) } }
        lifecycleScope.launch { viewModel?.bookings?.collectLatest { bookingsAdapter.submitData(it) } }
        lifecycleScope.launch { viewModel?.shops?.collectLatest { shopsAdapter.submitData(it) } }
        lifecycleScope.launch {
            // Only the refresh load state counts: while it is Loading the view model gets
            // Loading(true), and both NotLoading and Error map to Loaded.
            offersAdapter.loadStateFlow.collect {
                val isLoading = it.refresh is PagingLoadState.Loading
                viewModel?.state?.value = if (isLoading) LoadState.Loading(true) else LoadState.Loaded
            }
        }
    }

    /** The promotions of the shop. */
    suspend fun submitPromotions(pagingData: PagingData<PromotionItem>) = promotionsAdapter.submitData(pagingData)

    /**
     * Fills the sheet with the same text the bookings list uses, then shows it.
     */
    fun showBookingBottomSheet(data: BookingData) {
        binding?.bookingText?.text = describe(data)
        binding?.bookingSheet?.visibility = View.VISIBLE
    }

    fun hideBookingBottomSheet() {
        binding?.bookingSheet?.visibility = View.GONE
    }

    /**
     * Formats a booking from its performer shop's name, date and time through the home_booking
     * string.
     */
    private fun describe(data: BookingData) = getString(R.string.home_booking, data.performerShop.name, data.date, data.time)
}
