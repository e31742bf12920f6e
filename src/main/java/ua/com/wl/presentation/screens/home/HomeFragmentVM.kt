/*
 * Holds the home screen's data. Every list is a Pager over PageSource, fed by a lambda that loads
 * one page; the shop's lists first resolve the shop through getShop, which reuses shopLiveData and
 * fetches the shop only when that is empty. loadShop always fetches, so calling it before a list
 * refresh moves the lists to a newly selected shop. The latest booking is loaded at creation and
 * again whenever the fragment reloads the shop.
 */
package ua.com.wl.presentation.screens.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.client.core.common.domain.offers.ShopsInteractor
import app.client.core.ui.offers.LoadState
import app.core.data.remote.model.shop.Shop
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.domain.Result
import ui.theme.domain.model.remote.bookings.booking.Booking
import app.client.core.common.domain.offers.OffersCache

/** The home screen's data: the consumer's shop, its lists, the latest booking and the pre-order counters. */
class HomeFragmentVM(
    application: Application,
    private val consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val offersCache: OffersCache
) : StatelessFragmentViewModel(application) {

    val shopLiveData = MutableLiveData<Shop>()

    val bookingLiveData = MutableLiveData<Booking?>()

    val state = MutableStateFlow<LoadState>(LoadState.Loading(true))

    /**
     * Without a shop the lambda yields null, which PageSource turns into an empty list.
     */
    val promotions = pages { page -> getShop()?.let { shopsInteractor.getPromotions(it.id, page) } }

    val news = pages { page -> getShop()?.let { shopsInteractor.getNews(it.id, page) } }

    val novelties = pages { page -> getShop()?.let { shopsInteractor.getOffers(it.id, page, isNovelty = true) } }

    val offers = pages { page -> getShop()?.let { shopsInteractor.getOffers(it.id, page) } }

    val rubrics = pages<IRubric> { page -> getShop()?.let { shopsInteractor.getRubrics(it.id, page) } }

    val coupons = pages { page -> consumerInteractor.getCoupons(page) }

    val bookings = pages { page -> consumerInteractor.getBookings(page) }

    val shops = pages { page -> shopsInteractor.getShops(page) }

    init {
        viewModelScope.launch { loadBooking() }
    }

    /** The consumer's selected shop, fetched again. */
    suspend fun loadShop(): Shop? {
        // A failed profile load, a missing shop id or a failed shop load returns null and leaves
        // shopLiveData unchanged.
        val shopId = consumerInteractor.getProfile().getOrNull()?.shopId ?: return null
        val shop = shopsInteractor.getShop(shopId).getOrNull()?.shopDetails() ?: return null
        shopLiveData.value = shop
        return shop
    }

    /** The selected shop, fetched once. */
    suspend fun getShop(): Shop? = shopLiveData.value ?: loadShop()

    /**
     * Null when fetching the active card fails.
     */
    suspend fun getActiveCard() = consumerInteractor.getActiveCard().getOrNull()

    /** The consumer's latest booking, null without one. */
    suspend fun loadBooking() {
        // Only the first page is requested; an empty page sets null, and a failure keeps the
        // previous booking.
        consumerInteractor.getBookings(1).onSuccess { bookingLiveData.value = it.results.firstOrNull() }
    }

    /** One more of the offer in the pre-order cart. */
    fun incOfferPreOrderCounter(offerId: Int, price: String?) = offersCache.increment(offerId, price)

    fun decOfferPreOrderCounter(offerId: Int, price: String?) = offersCache.decrement(offerId)

    /**
     * Pages hold 20 items; cachedIn keeps loaded pages in viewModelScope, so a new collector such
     * as a recreated view gets them without another load.
     */
    private fun <T : Any> pages(load: suspend (page: Int) -> Result<PagedResponse<T>>?) =
        Pager(PagingConfig(pageSize = 20)) { PageSource(load) }.flow.cachedIn(viewModelScope)

    /** Pages of a list, numbered from 1; no source (no shop) gives an empty list. */
    private class PageSource<T : Any>(private val load: suspend (page: Int) -> Result<PagedResponse<T>>?) :
        PagingSource<Int, T>() {

        // With no refresh key, every refresh starts again from page 1.
        override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
            val page = params.key ?: 1
            // The next key is set only when the response has a next link: page 2 with one gives
            // key 3, and without one the list ends. API and other errors become LoadResult.Error.
            return when (val result = load(page)) {
                null -> LoadResult.Page(emptyList(), null, null)
                is Result.Success -> LoadResult.Page(result.value.results, null, result.value.next?.let { page + 1 })
                is Result.ApiError -> LoadResult.Error(result.exception)
                is Result.Error -> LoadResult.Error(result.error)
            }
        }
    }
}
