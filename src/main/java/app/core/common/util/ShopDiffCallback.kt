/*
 * Tells DiffUtil two shops are the same item when their ids match, and unchanged when both id and
 * name match, so changes to other fields are not redrawn.
 */
package app.core.common.util

import androidx.recyclerview.widget.DiffUtil
import app.core.ui.feature.data.network.model.shop.ShopDetails

object ShopDiffCallback : DiffUtil.ItemCallback<ShopDetails>() {
    override fun areItemsTheSame(oldItem: ShopDetails, newItem: ShopDetails) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: ShopDetails, newItem: ShopDetails) = oldItem.id == newItem.id && oldItem.name == newItem.name
}
