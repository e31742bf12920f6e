package lib.app.core.view.common.ranks

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.rank.response.RankResponse
import io.uployal.dulindelivery.R
import ua.com.wl.presentation.screens.ranks.RanksFragment

/** Shows the ranks in a pager, one [TextView] a page. */
abstract class RankPagesAdapter : RecyclerView.Adapter<RankPagesAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var ranks: List<RankResponse> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = ranks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
    })
}

/** The ranks' names; a tap on one calls [click] with its position. */
class TitleAdapter : RankPagesAdapter() {
    var click: (Int) -> Unit = {}

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = ranks[position].name
        holder.textView.setOnClickListener { click(holder.bindingAdapterPosition) }
    }
}

/** Each rank's description and the consumer's progress toward it. */
class ContentAdapter : RankPagesAdapter() {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val rank = ranks[position]
        val context = holder.textView.context
        holder.textView.text = context.getString(R.string.ranks_text_content, rank.description ?: "", rank.progressPercent())
    }
}

/** Leaves [marginRes] on both sides of each page, so the neighbours peek in. */
class CurrentItemMarginDecoration(context: Context, @DimenRes marginRes: Int) : RecyclerView.ItemDecoration() {
    private val margin = context.resources.getDimensionPixelOffset(marginRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = margin
        outRect.right = margin
    }
}

/** Puts the loaded ranks in both pagers and turns them to the consumer's current rank. */
class RanksObserver(private val fragment: RanksFragment) : Observer<List<RankResponse>> {
    override fun onChanged(value: List<RankResponse>) {
        fragment.titleAdapter.ranks = value
        fragment.contentAdapter.ranks = value
        val current = value.indexOfFirst { it.isCurrent }
        if (current >= 0) (fragment.binding as? app.ui.view.layout.binding.FragmentRanksBinding)?.titles?.setCurrentItem(current, false)
    }
}
