package ua.com.wl.presentation.screens.establishments.shops

import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.feature.data.network.model.shop.ShopDetails
import app.databinding.ShopItemBinding
import app.client.core.presentation.base.adapter.BaseListAdapter
import app.client.core.presentation.base.holder.BaseViewHolder
import app.core.common.util.ShopDiffCallback
import app.core.common.util.inflate
import app.core.common.util.onClick
import io.uployal.dulindelivery.R
import kotlinx.coroutines.Job

/**
 * Each item is bound only through its holder. A tap reports the ShopDetails that the holder was bound to
 * most recently.
 */
class ShopsAdapter : BaseListAdapter<ShopDetails>(ShopDiffCallback) {

    private val locationLiveData = MutableLiveData<Location?>()

    var onItemClick: ((ShopDetails) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_shop)
        // Every holder gets the same locationLiveData instance, so one location value reaches
        // every visible item.
        return ShopItemViewHolder(view, locationLiveData)
    }

    inner class ShopItemViewHolder(
        itemView: View,
        val liveLocation: LiveData<Location?>,
    ) : BaseViewHolder(itemView), LifecycleOwner {

        override fun onSafeBind(item: Any) {
            // Throws ClassCastException if the list ever holds anything other than ShopDetails.
            val shop = item as ShopDetails
            val binding = this.binding as ShopItemBinding
            // exposes this holder to the layout as its data-binding variable
            binding.setVariable(3, this)
            // Applies the new bindings right away rather than on the next frame, so a recycled
            // view never briefly shows the previous shop.
            binding.executePendingBindings()
            itemView.onClick(Job(), scope = lifecycleScope) {
                // onItemClick is read when the item is tapped, not when it is bound. While it is
                // null, taps do nothing.
                onItemClick?.invoke(shop)
            }
        }
    }
}
