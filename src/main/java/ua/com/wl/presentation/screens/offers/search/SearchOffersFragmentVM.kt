/*
 * Searches a shop's offers as the query changes, and forwards counter taps to OffersCache. Every
 * accepted query resolves the shop again and swaps in a new paging stream, cancelling the previous
 * search.
 */
package ua.com.wl.presentation.screens.offers.search

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.client.core.common.domain.offers.OffersCache
import app.client.core.common.domain.offers.OffersRepository
import app.client.core.common.domain.offers.ShopsInteractor
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel
import app.core.data.remote.model.shop.Shop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import ui.theme.data.source.remote.models.offers.OfferItem

/** Searches the shop's offers by the text typed (three characters or more). */
class SearchOffersFragmentVM(
    args: Bundle,
    application: Application,
    private val repository: OffersRepository,
    private val cache: OffersCache,
    private val shopsInteractor: ShopsInteractor
) : BaseViewModel(application) {

    private val shopId = args.getInt("shop_id")

    val searchQuery = MutableLiveData<String>()

    /**
     * Queries under three characters are dropped, so the last results stay on screen. For example,
     * "ab" is ignored and "abc" starts a search.
     */
    val pagingData: Flow<PagingData<OfferItem>>? = searchQuery.asFlow()
        .filter { it.length >= 3 }
        .flatMapLatest { repository.searchOffers(getShop()?.id ?: shopId, it) }
        .cachedIn(viewModelScope)

    /**
     * A shopId above 0 means the screen was opened for a given shop. Otherwise, including when
     * "shop_id" is missing and reads as 0, the selected shop is used.
     */
    suspend fun getShop(): Shop? =
        if (shopId > 0) shopsInteractor.getShop(shopId).getOrNull()?.shopDetails() else shopsInteractor.getSelectedShop()

    fun incOfferPreOrderCounter(offerId: Int, price: String?) = cache.increment(offerId, price)

    fun decOfferPreOrderCounter(offerId: Int, price: String?) = cache.decrement(offerId)
}
