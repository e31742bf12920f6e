/*
 * Binds each ShopItem into an item_shop row and passes taps on to two nullable listeners that the
 * host assigns. A row tap runs ShopClickAction and the select button runs ShopSelectAction. Both
 * read the listener when tapped, so one set after binding still gets the tap, and a null one makes
 * the tap do nothing.
 */
package ua.com.wl.presentation.screens.shop_selector

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.client.core.presentation.base.adapter.BaseListAdapter
import app.client.core.presentation.base.holder.BaseViewHolder
import app.core.common.util.inflate
import app.core.common.util.onClick
import app.databinding.ShopItemBinding
import io.uployal.dulindelivery.R
import kotlinx.coroutines.Job
import ua.com.wl.core.data.remote.model.shop.ShopItem

/** The selector's shops: a row tap opens the shop, its select button selects it. */
class ShopSelectorAdapter : BaseListAdapter<ShopItem>(ShopItemDiff) {

    var onItemClick: ((ShopItem) -> Unit)? = null
    var onItemSelected: ((ShopItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ShopItemViewHolder(parent.inflate(R.layout.item_shop))

    inner class ShopItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        override fun onSafeBind(item: Any) {
            val shop = item as ShopItem
            val binding = this.binding as ShopItemBinding
            binding.show(shop.name, shop.address, shop.distance)
            // Set on every bind, so the select button shows on each row.
            binding.selectButton.visibility = View.VISIBLE
            itemView.onClick(Job(), scope) { ShopClickAction(this@ShopSelectorAdapter, shop).run() }
            binding.selectButton.onClick(Job(), scope) { ShopSelectAction(this@ShopSelectorAdapter, shop).run() }
        }
    }

    private object ShopItemDiff : DiffUtil.ItemCallback<ShopItem>() {
        override fun areItemsTheSame(oldItem: ShopItem, newItem: ShopItem) = oldItem.id == newItem.id
        /**
         * Only id and distance are compared, so a shop whose name or address changed at the same
         * distance is not rebound.
         */
        override fun areContentsTheSame(oldItem: ShopItem, newItem: ShopItem) =
            oldItem.id == newItem.id && oldItem.distance == newItem.distance
    }
}
