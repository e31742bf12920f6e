/*
 * Renders any paged list as plain TextView rows whose text comes from the text lambda. Taps go
 * through notifyClick, which by default calls onItemClick, so a caller can route taps elsewhere.
 */
package ua.com.wl.presentation.screens.home

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** One of home's lists: a row per item showing [text]; [notifyClick] passes a tap on it to [onItemClick]. */
class HomeListAdapter<T : Any>(
    private val text: (T) -> String?,
    private val notifyClick: (((T) -> Unit)?, T) -> Unit = { onItemClick, item -> onItemClick?.invoke(item) }
) :
    PagingDataAdapter<T, HomeListAdapter.ItemViewHolder>(SameItem()) {

    var onItemClick: ((T) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(TextView(parent.context).apply {
        // Padding values are in pixels.
        setPadding(32, 24, 32, 24)
    })

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.textView.text = text(item)
        // onItemClick is read at tap time, so a handler set after binding still applies.
        holder.textView.setOnClickListener { notifyClick(onItemClick, item) }
    }

    class ItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
        /**
         * Items are compared by identity: a reloaded item is a new instance, so DiffUtil treats it
         * as a different row.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem === newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem
    }
}
