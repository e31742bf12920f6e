/*
 * Paging helpers for shops: an empty paging flow, a configuration of 20 items per page and for the
 * first load, and a Pager that pages shops through the interactor's api. Each page request carries
 * the page and size, the city id, the for-sale flag, the central point and the ordering
 * distance,-id, and PageSource receives the config's page size.
 */
package app.core.common.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.client.core.common.domain.offers.ShopsInteractor
import app.core.ui.feature.data.network.model.shop.ShopDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ua.com.wl.dlp.data.api.responses.PageSource

fun <T : Any> emptyPage(): Flow<PagingData<T>> = flowOf(PagingData.empty())

fun pageConfig() = PagingConfig(20, initialLoadSize = 20)

/** The shops of a city (all cities without one), page by page, with their distance from the coordinates. */
fun ShopsInteractor.shopsPage(
    locationCoordinates: String?,
    cityId: Int? = null,
    isForSale: Boolean,
    config: PagingConfig,
): Flow<PagingData<ShopDetails>> = Pager(config) {
    PageSource(config.pageSize) { page, size ->
        api.shopsForSale(
            query(page, size, "city_id" to cityId, "for_sale" to isForSale, "central_point" to locationCoordinates, "ordering" to "distance,-id")
        )
    }
}.flow
