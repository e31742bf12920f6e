package app.client.core.common.domain.offers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The pre-order cart, kept in memory: the count and unit price of each offer put into it. */
class OffersCache {

    class CartOffer(val offerId: Int, val price: String?, val count: Int)

    val cart = MutableStateFlow<Map<Int, CartOffer>>(emptyMap())

    fun increment(offerId: Int, price: String?) = cart.update {
        it + (offerId to CartOffer(offerId, price, (it[offerId]?.count ?: 0) + 1))
    }

    /** One less of the offer; at zero it leaves the cart. */
    fun decrement(offerId: Int) = cart.update {
        val count = (it[offerId]?.count ?: 0) - 1
        if (count > 0) it + (offerId to CartOffer(offerId, it[offerId]?.price, count)) else it - offerId
    }

    fun count(offerId: Int): Int = cart.value[offerId]?.count ?: 0
}
