package ua.com.wl.core

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.client.core.common.domain.offers.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ua.com.wl.core.data.remote.model.shop.ShopItem
import ua.com.wl.dlp.data.api.responses.PageSource

const val paginationPageSize = 20

fun emptyQueryFlow(): Flow<String> = flowOf("")

fun emptyShopsFlow(): Flow<PagingData<ShopItem>> = flowOf(PagingData.empty())

/** The selector's shops of a city, page by page (the backend searches from 3 characters on). */
fun ShopsInteractor.getShopsPagingFlow(
    citySuggestionId: Int,
    chainId: Int?,
    sortingString: String,
    searchShopsQuery: String,
    centralPoint: String?,
    isLocationByGpsEnabled: Boolean,
    isVisible: Boolean,
    pageSize: Int,
): Flow<PagingData<ShopItem>> = Pager(PagingConfig(pageSize, initialLoadSize = pageSize)) {
    PageSource(pageSize) { page, size ->
        api.shopItems(
            query(
                page, size, "city_id" to citySuggestionId, "chain_id" to chainId, "ordering" to sortingString,
                "search" to searchShopsQuery,
                "central_point" to centralPoint.takeIf { isLocationByGpsEnabled }, "is_visible" to isVisible,
            )
        )
    }
}.flow
