package ua.com.wl.presentation.screens.offers

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.uployal.dulindelivery.R
import ui.theme.data.source.remote.models.offers.OfferItem

/**
 * The offers list: name, labels, ingredients and the pre-order counter with its - and + buttons.
 * [bindDetails] gets each row's labels and ingredients views (a compact list hides them).
 */
class OffersAdapter(private val bindDetails: ((View, View) -> Unit)? = null) :
    PagingDataAdapter<OfferItem, OffersAdapter.OfferItemViewHolder>(OfferItemDiff) {

    var onOfferClick: ((OfferItem) -> Unit)? = null
    var onPreOrderPlus: ((OfferItem) -> Unit)? = null
    var onPreOrderMinus: ((OfferItem) -> Unit)? = null

    /** Pre-ordered count per offer id. */
    var preOrderCounts: Map<Int, Int> = emptyMap()
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfferItemViewHolder(parent)

    override fun onBindViewHolder(holder: OfferItemViewHolder, position: Int) {
        val offer = getItem(position) ?: return
        val context = holder.itemView.context
        holder.nameText.text = context.getString(R.string.offer_name_price, offer.name, offer.price)
        holder.labelsText.text = if (offer.isNovelty) context.getString(R.string.offer_label_novelty) else ""
        holder.ingredientsText.text = offer.ingredients
        holder.countText.text = (preOrderCounts[offer.id] ?: 0).toString()
        bindDetails?.invoke(holder.labelsText, holder.ingredientsText)
        holder.nameText.setOnClickListener { onOfferClick?.invoke(offer) }
        holder.plusButton.setOnClickListener { onPreOrderPlus?.invoke(offer) }
        holder.minusButton.setOnClickListener { onPreOrderMinus?.invoke(offer) }
    }

    class OfferItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val nameText = TextView(parent.context)
        val labelsText = TextView(parent.context)
        val ingredientsText = TextView(parent.context)
        val minusButton = Button(parent.context).apply { setText(R.string.offer_pre_order_minus) }
        val countText = TextView(parent.context)
        val plusButton = Button(parent.context).apply { setText(R.string.offer_pre_order_plus) }

        init {
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(32, 16, 32, 16)
                addView(nameText)
                addView(labelsText)
                addView(ingredientsText)
                addView(LinearLayout(context).apply {
                    addView(minusButton)
                    addView(countText)
                    addView(plusButton)
                })
            }
        }
    }

    private object OfferItemDiff : DiffUtil.ItemCallback<OfferItem>() {
        override fun areItemsTheSame(oldItem: OfferItem, newItem: OfferItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: OfferItem, newItem: OfferItem) = oldItem === newItem
    }
}
