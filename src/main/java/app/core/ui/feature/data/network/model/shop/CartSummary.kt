package app.core.ui.feature.data.network.model.shop

import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo

/** The cart's totals (the [count] of its offers, what they cost together) and its pre-order params. */
class CartSummary(val total: Float = 0f, val priceWithSales: Float? = null, private val preOrderParams: PreOrderInfo? = null, val count: Int = 0) {
    val sum: Float get() = total

    fun preOrderParams(): PreOrderInfo? = preOrderParams
}
