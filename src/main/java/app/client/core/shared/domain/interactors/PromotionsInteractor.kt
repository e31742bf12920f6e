/*
 * Fetches promotions: one by id, wrapped in resultOf, or a shop's list as a paged flow of 20-item
 * pages narrowed by the filter's type.
 */
package app.client.core.shared.domain.interactors

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.client.core.shared.model.remote.promotions.details.PromotionItem
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.api.responses.PageSource
import ua.com.wl.dlp.domain.resultOf
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter

/** The shops' promotions from the backend: a shop's list (filtered) and one promotion's page. */
class PromotionsInteractor(private val api: DlpApi) {

    suspend fun getPromotion(id: Int) = resultOf { api.promotion(id) }

    fun getPromotions(shopId: Int, filter: PromotionsFilter): Flow<PagingData<PromotionItem>> =
        Pager(PagingConfig(PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            // PageSource gets the page size and a loader that takes a page number and size; the
            // filter type is sent with each page request.
            PageSource(PAGE_SIZE) { page, size -> api.promotions(shopId, page, size, filter.type) }
        }.flow

    companion object {
        const val PAGE_SIZE = 20
    }
}
