package app.core.common.util

import androidx.recyclerview.widget.DiffUtil
import app.core.ui.feature.data.network.model.shop.Shop2

object ShopDiffCallback : DiffUtil.ItemCallback<Shop2>() {
    override fun areItemsTheSame(oldItem: Shop2, newItem: Shop2) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Shop2, newItem: Shop2) = oldItem.id == newItem.id && oldItem.name == newItem.name
}
