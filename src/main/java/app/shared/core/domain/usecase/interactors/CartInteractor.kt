/*
 * Keeps the cart as a view over the offers cache's cart map, plus pre-order params held only in
 * memory. observeCart recomputes the total and count whenever either of them changes. Counter
 * changes go straight to the cache, and deletePreOrder clears the cache's cart and the params
 * together.
 */
package app.shared.core.domain.usecase.interactors

import app.client.core.common.domain.offers.OffersCache
import app.core.ui.feature.data.network.model.shop.CartSummary
import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.domain.Result
import ui.theme.data.source.remote.models.offers.OfferItem
import java.util.Date

/** The consumer's cart: the offers put in through the offers screens' counters ([cache]) and the pre-order params. */
class CartInteractor(private val cache: OffersCache) {

    /**
     * Turns each cart entry into an OfferItem with the entry's count as quantity and its stored
     * price text as the variant price, in the order of the map's values.
     */
    private val offers = cache.cart.map { cart ->
        cart.values.map { OfferItem(offerId = it.offerId, quantity = it.count, variant = OfferItem.Variant(price = it.price)) }
    }
    /**
     * Null until params are set or a delivery type is chosen, and null again after deletePreOrder.
     */
    private val preOrderParams = MutableStateFlow<PreOrderInfo?>(null)
    private var deliveryTime: Date? = null

    fun observeCartOffers(shopId: Int): Flow<List<OfferItem>> = offers

    /**
     * Emits a new summary whenever the offers or the params change. A price that is null or not a
     * number counts as 0. For example, two at "12.5" plus one with no price give a total of 25.0
     * and a count of 3. priceWithSales is given the same total.
     */
    fun observeCart(): Flow<CartSummary> = combine(offers, preOrderParams) { offers, params ->
        val total = offers.sumOf { item ->
            (item.quantity * (item.variant?.price?.toFloatOrNull() ?: 0f)).toDouble()
        }.toFloat()
        CartSummary(total = total, priceWithSales = total, preOrderParams = params, count = offers.sumOf { it.quantity })
    }

    /**
     * Reads the cart as it is now, which is the first list the offers flow emits.
     */
    suspend fun loadCartItems(shopId: Int): Result<List<OfferItem>> = Result.Success(offers.first())

    /** One more of the offer, at [offerPrice]. */
    suspend fun incrementOfferCounter(shopId: Int, offerId: Int, offerPrice: Float?) {
        // The price reaches the cache as text, so 12.5f becomes "12.5" and null stays null.
        // observeCart parses the text back into a number.
        cache.increment(offerId, offerPrice?.toString())
    }

    suspend fun decrementOfferCounter(shopId: Int, offerId: Int, offerPrice: Float?) {
        cache.decrement(offerId)
    }

    suspend fun updatePreOrderParams(shopId: Int, params: PreOrderInfo, force: Boolean): Result<PreOrderInfo> {
        // PreOrderInfo is a data class, so the comparison checks every field. The given params are
        // returned as the result either way.
        if (force || preOrderParams.value != params) preOrderParams.value = params
        return Result.Success(params)
    }

    suspend fun updateDeliveryType(deliveryType: PreOrderDeliveryType) {
        // Starts from empty params when none are set, so a delivery type can be the first choice
        // made. Other fields already set are kept.
        preOrderParams.value = (preOrderParams.value ?: PreOrderInfo()).copy(deliveryType = deliveryType)
    }

    suspend fun updateDeliveryTime(date: Date) {
        deliveryTime = date
    }

    /** Empties the shop's cart and drops the pre-order params. */
    suspend fun deletePreOrder(shopId: Int): Result<Unit> {
        // Replacing the map with an empty one makes the offers flow emit an empty list, so cart
        // observers see a zero total and count.
        cache.cart.value = emptyMap()
        preOrderParams.value = null
        return Result.Success(Unit)
    }
}
