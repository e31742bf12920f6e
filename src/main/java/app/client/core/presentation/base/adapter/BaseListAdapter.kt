/*
 * Binds paged items to rows: each holder gets its item on bind and is told when it is recycled.
 */
package app.client.core.presentation.base.adapter

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.client.core.presentation.base.holder.BaseViewHolder

/** A paged list whose holders are [BaseViewHolder]s, each bound to its item. */
abstract class BaseListAdapter<T : Any>(diff: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, RecyclerView.ViewHolder>(diff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the row as it was; every holder here must be a BaseViewHolder, as the
        // cast requires.
        getItem(position)?.let { (holder as BaseViewHolder).bind(it) }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onViewRecycled()
    }
}
