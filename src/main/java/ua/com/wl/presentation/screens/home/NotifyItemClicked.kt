package ua.com.wl.presentation.screens.home

import r.a.a.f.d.b.r.k.NewsItem

/**
 * A null callback makes the click a no-op.
 */
internal fun notifyItemClicked(onItemClick: ((NewsItem) -> Unit)?, item: NewsItem) {
    onItemClick?.invoke(item)
}
