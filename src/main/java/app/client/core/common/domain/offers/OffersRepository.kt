/*
 * Turns the backend's offer endpoints into paged flows. Each list method hands a page loader to
 * pager, which wraps it in RubricOffersPagingSource under a Pager of 20-item pages without
 * placeholders. The repository keeps no state, so every call returns a new, independent flow.
 * Rubrics and single offers are one-off calls whose failures come back inside resultOf.
 */
package app.client.core.common.domain.offers

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.common.data.RubricOffersPagingSource
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.resultOf
import ui.theme.data.source.remote.models.offers.OfferItem

/** The shops' offers from the backend, as paged lists. */
class OffersRepository(private val api: DlpApi) {

    fun noveltyOffers(shopId: Int): Flow<PagingData<OfferItem>> =
        pager { page, size -> api.noveltyOffers(shopId, page, size) }

    fun searchOffers(shopId: Int, query: String): Flow<PagingData<OfferItem>> =
        pager { page, size -> api.offers(shopId, page, size, query) }

    fun rubricOffers(shopId: Int, rubricId: Int): Flow<PagingData<OfferItem>> =
        pager { page, size -> api.rubricOffers(shopId, rubricId, page, size) }

    fun promotionOffers(shopId: Int, promotionId: Int, rubricId: Int?, filter: Map<String, String>): Flow<PagingData<OfferItem>> =
        pager { page, size -> api.offers(shopId, page, size, promotionId, rubricId, filter) }

    /**
     * Only the first page of rubrics is requested.
     */
    suspend fun getRubrics(shopId: Int) = resultOf { api.rubrics(shopId, 1) }

    suspend fun getOffer(offerId: Int) = resultOf { api.offer(offerId) }

    /**
     * The loader takes a page number and size and returns the raw Retrofit response, which the
     * paging source receives.
     */
    private fun pager(load: suspend (Int, Int) -> retrofit2.Response<ua.com.wl.dlp.data.api.responses.PagedResponse<OfferItem>>) =
        Pager(PagingConfig(PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            RubricOffersPagingSource(load)
        }.flow

    companion object {
        const val PAGE_SIZE = 20
    }
}
