package ua.com.wl.dlp.data.api.responses

/** One page of a backend list; [next] is null on the last page. */
class PagedResponse<T>(val count: Int = 0, val next: String? = null, val results: List<T> = emptyList())
