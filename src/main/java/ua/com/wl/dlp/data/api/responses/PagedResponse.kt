package ua.com.wl.dlp.data.api.responses

/** One page of a list: the items, their total count and the next page's number (null on the last). */
class PagedResponse<T>(val count: Int = 0, val next: Int? = null, val list: List<T>? = null)
