/*
 * Watches the offer list and, when at least one offer is selected while the shop's pre-order
 * payment method is ONLINE, sends PaymentMethodSelected with null to the view model's events
 * channel.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.Observer
import app.core.ui.feature.data.network.model.shop.ShopDetails
import ui.theme.data.source.remote.models.offers.OfferItem
import app.screens.cart.ordering.OrderingEvent
import common.util.FlowUtils
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

class PaymentMethodOffersObserver(private val shop: ShopDetails, private val fragment: OrderingFragment) :
        Observer<List<OfferItem>> {

    override fun onChanged(offers: List<OfferItem>) {
        // Comparing with true makes an offer whose selected is null count as not selected.
        val selectedOffers = offers.filter { it.selected == true }
        val info = shop.preOrderInfo
        val paymentMethod = info?.paymentMethod
        if (selectedOffers.isNotEmpty() && paymentMethod == PreOrderPaymentMethod.ONLINE) {
            val vm = fragment.viewModel ?: return
            val channel = vm.events ?: return
            FlowUtils.sendEvent(channel, OrderingEvent.PaymentMethodSelected(null))
        }
    }
}
