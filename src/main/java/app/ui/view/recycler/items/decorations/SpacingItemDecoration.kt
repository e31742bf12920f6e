package app.ui.view.recycler.items.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space before the first item, between items, and after the last one (px). */
class SpacingItemDecoration(private val first: Float, private val between: Float, private val last: Float) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) first.toInt() else between.toInt()
        if (position == state.itemCount - 1) outRect.bottom = last.toInt()
    }
}
