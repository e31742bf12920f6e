package app.core.ui.feature.data.network.model.shop

import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo

/** The cart's totals and its pre-order params. */
class CartSummary(val total: Float = 0f, val priceWithSales: Float? = null, private val preOrderParams: PreOrderInfo? = null) {
    fun preOrderParams(): PreOrderInfo? = preOrderParams
}
