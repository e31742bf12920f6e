/*
 * Feeds the Paging library with offers by calling the supplied loader with a 1-based page number
 * and the requested load size, turning any exception into an error result.
 */
package app.common.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.domain.resultOf
import ui.theme.data.source.remote.models.offers.OfferItem

/** Pages of offers, read page by page (from 1) through [loadPage]. */
class RubricOffersPagingSource(
    private val loadPage: suspend (page: Int, pageSize: Int) -> Response<PagedResponse<OfferItem>>
) : PagingSource<Int, OfferItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OfferItem> {
        val page = params.key ?: 1
        return try {
            val response = resultOf { loadPage(page, params.loadSize) }.getOrThrow()
            // Page 1 has no previous key, and a next key exists only while the response has a next
            // link; for example, page 3 with a next link gives keys 2 and 4.
            LoadResult.Page(response.results, if (page == 1) null else page - 1, response.next?.let { page + 1 })
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, load receives a null key, so a refresh starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, OfferItem>): Int? = null
}
