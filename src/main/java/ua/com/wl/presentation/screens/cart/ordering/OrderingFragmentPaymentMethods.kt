/*
 * Shows a payment-method choice dialog for the fetched shop and sends PaymentMethodSelected with
 * the chosen method. When any cart item is selected, ONLINE is filtered out first.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.lifecycleScope
import app.client.core.model.options.PreOrderPaymentMethodOption
import app.screens.cart.ordering.OrderingEvent
import common.util.FlowUtils
import io.uployal.dulindelivery.R
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

// Показує діалог вибору способу оплати; якщо серед позицій є вибрані, онлайн-оплату прибрано
internal class OrderingFragmentPaymentMethods(private val fragment: OrderingFragment) {
     fun invoke() {
            with(fragment) {
                lifecycleScope.launch {
                    val vm = viewModel ?: return@launch
                    val shop = vm.fetchShop() ?: return@launch

                    val offerItems = viewModel?.cartItems?.value
                    // The == true check treats a null cart list or a null selected flag as no
                    // selection.
                    val hasOffer = offerItems?.any { it.selected == true } == true
                    val (currentIndex, variants) = with(FlowUtils) { shop.paymentMethodVariants(requireContext()) }
                    val paymentMethods = variants.let {
                        if (hasOffer) {
                            it.filter { method -> method.paymentMethod != PreOrderPaymentMethod.ONLINE }
                        } else {
                            it
                        }
                    }.takeUnless { it.isEmpty() } ?: return@launch

                    showChoiceDialog(
                        getString(R.string.ordering_tip_select_payment_method),
                        paymentMethods.indexOf(variants.getOrNull(currentIndex)),
                        paymentMethods.map(PreOrderPaymentMethodOption::label)
                    ) { _, index, _ ->
                        with(FlowUtils) { viewModel?.events?.sendEvent(OrderingEvent.PaymentMethodSelected(paymentMethods[index].paymentMethod)) }
                    }
                }
            }
    }
}
