package ua.com.wl.dlp.data.api.responses.news

/** An article of a shop's news feed. */
class NewsItem(val id: Int = 0, val title: String? = null)
