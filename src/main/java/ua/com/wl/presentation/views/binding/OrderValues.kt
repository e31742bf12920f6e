/*
 * An extension on OrderingFragment that binds three of its view model's LiveData streams to the
 * ordering texts. Each observer is tied to the view's lifecycle and runs again on every new value.
 */
package ua.com.wl.presentation.views.binding

import android.widget.TextView
import app.common.core.extensions.toDeliveryTypes
import app.common.core.extensions.toOrderingPickups
import io.uployal.dulindelivery.R
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.cart.ordering.operatorCallbackOptions

/**
 * Shows the order on the ordering screen: the cart's items with their counts and prices, the total with delivery,
 * and each choice in its row under the name its dialog lists (the row's tip until one is made).
 */
fun OrderingFragment.showOrder() {
    // Without a view model nothing is observed, and the rows keep their layout text.
    val vm = viewModel ?: return
    vm.cartItems.observe(viewLifecycleOwner) { items ->
        binding.cartItemsText.text = items.orEmpty().joinToString("\n") {
            // A price that is missing or not a number shows as 0, e.g. "12.50" gives 12.5 and
            // "abc" gives 0.
            getString(R.string.ordering_text_cart_item, it.quantity, it.variant?.price?.toFloatOrNull() ?: 0f)
        }
    }
    vm.orderTotalPrice.observe(viewLifecycleOwner) { binding.totalPriceText.text = getString(R.string.ordering_text_total_price, it) }
    vm.shop.observe(viewLifecycleOwner) { shop ->
        val params = shop.preOrderInfo
        fun TextView.show(value: String?, tip: Int) {
            text = value ?: getString(tip)
        }
        // The pair holds the chosen index and the list; an index outside the list, such as -1,
        // gives null, so the tip shows.
        binding.deliveryTypeContainer.show(
            shop.toDeliveryTypes(requireContext()).let { (index, types) -> types.getOrNull(index)?.name },
            R.string.ordering_tip_select_delivery_type
        )
        binding.pickupContainer.show(
            shop.toOrderingPickups(requireContext()).let { (index, pickups) -> pickups.getOrNull(index)?.name },
            R.string.ordering_tip_select_pickup_type
        )
        // Shown as "date time" only when both are set; if either is missing, the tip shows.
        binding.deliveryTimeContainer.show(
            params?.date?.let { date -> params.time?.let { "$date $it" } },
            R.string.ordering_tip_select_delivery_time
        )
        binding.operatorCallContainer.show(
            operatorCallbackOptions(requireContext()).find { it.callback == params?.operatorCallback }?.label,
            R.string.ordering_tip_select_operator_call
        )
        binding.deliveryAddressContainer.show(params?.street, R.string.ordering_tip_add_delivery_address)
    }
}
