/*
 * Adapts a paged backend list to Android Paging: each load fetches one page through the
 * constructor lambda and resultOf, and returns it with neighbour keys or, on any failure, a load
 * error; a refresh restarts at firstPage.
 */
package ua.com.wl.dlp.data.api.responses

import androidx.paging.PagingSource
import androidx.paging.PagingState
import retrofit2.Response
import ua.com.wl.dlp.domain.resultOf

/** Loads the pages of a backend list, [pageSize] items each, numbered from [firstPage]. */
class PageSource<T : Any>(
    private val pageSize: Int,
    private val firstPage: Int = 1,
    private val load: suspend (page: Int, size: Int) -> Response<PagedResponse<T>>,
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: firstPage
        return try {
            val list = resultOf { load(page, pageSize) }.getOrThrow()
            // For example, with firstPage 1, page 3 gets previous key 2, and gets next key 4 only
            // if the answer's next is non-null.
            LoadResult.Page(list.results, if (page > firstPage) page - 1 else null, if (list.next != null) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
