/*
 * Passes a clicked news item to an optional handler; a null handler does nothing.
 */
package ua.com.wl.presentation.screens.home

import ua.com.wl.dlp.data.api.responses.news.NewsItem

internal fun notifyItemClicked(onItemClick: ((NewsItem) -> Unit)?, item: NewsItem) {
    onItemClick?.invoke(item)
}
