/*
 * Footer for a paged list, showing a full-width ProgressBar built in code rather than from a
 * layout file.
 */
package app.views.paging

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** The list's footer: a progress bar while the next page loads. */
class LoadStateFooterAdapter : LoadStateAdapter<LoadStateFooterAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = Holder(ProgressBar(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        // LoadStateAdapter shows a footer row for Loading and Error by default, so on an Error the
        // row still exists but the bar is hidden.
        holder.itemView.isVisible = loadState is LoadState.Loading
    }

    class Holder(progress: ProgressBar) : RecyclerView.ViewHolder(progress)
}
