/*
 * Fetches the shop, then observes the cart items with a PaymentMethodOffersObserver bound to the
 * fragment's lifecycle, and a null at any step attaches nothing.
 */
package ua.com.wl.presentation.screens.cart.ordering

class PaymentMethodValueCheck(private val fragment: OrderingFragment) {

    suspend fun run() {
        val vm = fragment.viewModel ?: return
        val shop = vm.fetchShop() ?: return
        val offers = fragment.viewModel?.cartItems ?: return
        offers.observe(
                fragment,
                PaymentMethodOffersObserver(shop, fragment)
        )
    }
}
