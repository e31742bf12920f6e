/*
 * Binds paged offer rows and keeps each row's count in step with the shared OffersCache. Each view
 * holder runs its own coroutines on the main thread: one shows or hides the +/- buttons from a
 * pre-order flag, and one rewrites the count whenever the cart changes. Binding sets the row's
 * texts, records which offer the holder shows so the cart collector reads the right entry, and
 * swaps the holder's observer on the adapter-wide isPreOrderAllowed. Taps are passed on through
 * the nullable callbacks, so nothing happens until a screen assigns them.
 */
package ua.com.wl.presentation.screens.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.client.core.common.domain.offers.OffersCache
import app.databinding.OfferItemBinding
import androidx.lifecycle.Observer
import app.offers.observers.OfferPreOrderBindingObserver
import app.offers.observers.OfferPreOrderObserver
import io.uployal.dulindelivery.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.theme.data.source.remote.models.offers.OfferItem

/** A paged list of offers: a tap opens one, the +/- counter puts it into the pre-order cart. */
class OffersAdapter(private val cache: OffersCache, private val bindDetails: ((View, View) -> Unit)? = null) :
    PagingDataAdapter<OfferItem, OffersAdapter.OfferItemViewHolder>(OfferDiff) {

    /**
     * Each callback is invoked with the tapped offer. Row taps use onOfferClick; the holder's
     * increment and decrement use the two below.
     */
    var onOfferClick: ((OfferItem) -> Unit)? = null
    var onPreOrderPlus: ((OfferItem) -> Unit)? = null
    var onPreOrderMinus: ((OfferItem) -> Unit)? = null

    /** Whether the list's offers can be pre-ordered (the counter works). */
    val isPreOrderAllowed = MutableLiveData(true)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfferItemViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_offer, parent, false)
    )

    override fun onBindViewHolder(holder: OfferItemViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and the row then keeps
        // whatever it showed before.
        getItem(position)?.let(holder::bind)
    }

    /**
     * Each holder owns a MainScope, so its collectors run on the main thread for as long as that
     * scope is active.
     */
    inner class OfferItemViewHolder(@JvmField val binding: OfferItemBinding) : RecyclerView.ViewHolder(binding.root) {

        @JvmField
        val scope = MainScope()

        @JvmField
        val preOrderAllowedState = MutableStateFlow(false)

        /**
         * Rewritten on every bind. The cart collector reads it each time the cart emits, so it
         * always looks up the offer that is currently bound.
         */
        private var offerId = 0
        private var preOrderObserver: Observer<Any?>? = null

        init {
            // preOrderAllowedState starts false, so the +/- buttons are hidden until something
            // sets it to true.
            scope.launch { preOrderAllowedState.collect { binding.incTextView.isVisible = it; binding.decTextView.isVisible = it } }
            // Shows 0 for an offer that is not in the cart.
            scope.launch { cache.cart.collect { binding.countTextView.text = (it[offerId]?.count ?: 0).toString() } }
        }

        fun bind(offer: OfferItem) {
            offerId = offer.id
            binding.nameTextView.text = offer.name
            binding.priceTextView.text = offer.price
            binding.labelsTextView.text = if (offer.isNovelty) binding.root.context.getString(R.string.offer_label_novelty) else ""
            binding.ingredientsTextView.text = offer.ingredients ?: offer.description
            bindDetails?.invoke(binding.labelsTextView, binding.ingredientsTextView)
            // Sets the count at once, so a recycled row does not show the previous offer's number
            // until the cart emits again.
            binding.countTextView.text = cache.count(offer.id).toString()
            binding.root.setOnClickListener { onOfferClick?.invoke(offer) }
            // A recycled holder drops the observer of its previous offer and rebinds through the binding observer.
            val observer = preOrderObserver?.let {
                isPreOrderAllowed.removeObserver(it)
                OfferPreOrderBindingObserver<Any>(this, offer)
            } ?: OfferPreOrderObserver<Any>(this, offer)
            preOrderObserver = observer
            // observeForever is not tied to a lifecycle. The observer stays registered until the
            // next bind of this holder removes it.
            isPreOrderAllowed.observeForever(observer)
        }

        fun increment(offer: OfferItem) {
            onPreOrderPlus?.invoke(offer)
        }

        fun decrement(offer: OfferItem) {
            onPreOrderMinus?.invoke(offer)
        }
    }

    /**
     * Rows are matched by offer id and redrawn only when OfferItem equality reports a change.
     */
    private object OfferDiff : DiffUtil.ItemCallback<OfferItem>() {
        override fun areItemsTheSame(oldItem: OfferItem, newItem: OfferItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: OfferItem, newItem: OfferItem) = oldItem == newItem
    }
}
