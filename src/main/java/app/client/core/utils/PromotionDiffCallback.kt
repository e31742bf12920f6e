/*
 * Tells the promotions list which rows are the same promotion (by id) and which need redrawing.
 */
package app.client.core.utils

import androidx.recyclerview.widget.DiffUtil
import app.client.core.shared.model.remote.promotions.details.PromotionItem

object PromotionDiffCallback : DiffUtil.ItemCallback<PromotionItem>() {
    override fun areItemsTheSame(oldItem: PromotionItem, newItem: PromotionItem) = oldItem.id == newItem.id

    /**
     * Only title, image and type are compared; a change to the description alone does not redraw
     * the row.
     */
    override fun areContentsTheSame(oldItem: PromotionItem, newItem: PromotionItem) =
        oldItem.title == newItem.title && oldItem.imageUrl == newItem.imageUrl && oldItem.type == newItem.type
}
