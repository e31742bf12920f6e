/*
 * Shows a list of URL strings in plain TextViews built in code. ListAdapter diffs each submitted
 * list off the main thread. Binding a row sets its text and a click that reports that row's URL.
 */
package app.mobile.core.presentation.widgets.links

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list of links, each shown as its URL; a tap hands the URL to [clickListener]. */
class LinkAdapter : ListAdapter<String, LinkAdapter.LinkViewHolder>(LinkDiff) {

    fun interface LinkClickListener {
        fun onLinkClick(url: String)
    }

    /**
     * Read at click time, so a listener set or cleared after binding still applies. While it is
     * null, taps do nothing.
     */
    var clickListener: LinkClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LinkViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        val url = getItem(position)
        holder.textView.text = url
        // The lambda captures this row's url, not the position.
        holder.textView.setOnClickListener { clickListener?.onLinkClick(url) }
    }

    class LinkViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private object LinkDiff : DiffUtil.ItemCallback<String>() {
        /**
         * A URL is its own identity, so equal strings count as both the same item and the same
         * content.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
