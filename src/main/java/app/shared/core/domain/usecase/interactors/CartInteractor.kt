package app.shared.core.domain.usecase.interactors

import app.core.ui.feature.data.network.model.shop.CartSummary
import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.domain.Result
import ui.theme.data.source.remote.models.offers.OfferItem
import java.util.Date

/** The consumer's cart, kept in memory: the offers put in per shop and the pre-order params. */
class CartInteractor {

    private val offers = MutableStateFlow<Map<Int, List<OfferItem>>>(emptyMap())
    private val preOrderParams = MutableStateFlow<PreOrderInfo?>(null)
    private var deliveryTime: Date? = null

    fun observeCartOffers(shopId: Int): Flow<List<OfferItem>> = offers.map { it[shopId].orEmpty() }

    fun observeCart(): Flow<CartSummary> = combine(offers, preOrderParams) { offers, params ->
        val total = offers.values.flatten().sumOf { item ->
            (item.quantity * (item.variant?.price?.toFloatOrNull() ?: 0f)).toDouble()
        }.toFloat()
        CartSummary(total = total, priceWithSales = total, preOrderParams = params)
    }

    suspend fun loadCartItems(shopId: Int): Result<List<OfferItem>> = Result.Success(offers.value[shopId].orEmpty())

    /** One more of the offer, [offerWeight] being its price. */
    suspend fun incrementOfferCounter(shopId: Int, offerId: Int, offerWeight: Float?) {
        changeCounter(shopId, offerId, offerWeight, 1)
    }

    suspend fun decrementOfferCounter(shopId: Int, offerId: Int, offerWeight: Float?) {
        changeCounter(shopId, offerId, offerWeight, -1)
    }

    private fun changeCounter(shopId: Int, offerId: Int, offerWeight: Float?, change: Int) {
        val items = offers.value[shopId].orEmpty()
        val quantity = (items.find { it.offerId == offerId }?.quantity ?: 0) + change
        val others = items.filter { it.offerId != offerId }
        val item = OfferItem(offerId, quantity, OfferItem.Variant(price = offerWeight?.toString()))
        offers.value = offers.value + (shopId to if (quantity > 0) others + item else others)
    }

    suspend fun updatePreOrderParams(shopId: Int, params: PreOrderInfo, force: Boolean): Result<PreOrderInfo> {
        if (force || preOrderParams.value != params) preOrderParams.value = params
        return Result.Success(params)
    }

    suspend fun updateDeliveryType(deliveryType: PreOrderDeliveryType) {
        preOrderParams.value = (preOrderParams.value ?: PreOrderInfo()).copy(deliveryType = deliveryType)
    }

    suspend fun updateDeliveryTime(date: Date) {
        deliveryTime = date
    }

    /** Empties the shop's cart and drops the pre-order params. */
    suspend fun deletePreOrder(shopId: Int): Result<Unit> {
        offers.value = offers.value - shopId
        preOrderParams.value = null
        return Result.Success(Unit)
    }
}
