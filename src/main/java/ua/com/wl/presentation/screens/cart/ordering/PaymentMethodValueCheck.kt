package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import ui.theme.data.source.remote.models.offers.OfferItem

class PaymentMethodValueCheck(private val fragment: OrderingFragment) {

    public final suspend fun run(): Unit {
        val vm = fragment.viewModel as OrderingFragmentVM? ?: return
        // Suspends before registering; if this returns null, no observer is ever added.
        val shop = vm.fetchShop() ?: return
        // The view model is read again after the suspend.
        val offers = (fragment.viewModel as OrderingFragmentVM?)?.cartItems ?: return
        // Bound to the fragment's lifecycle; each run adds another observer.
        offers.observe(
                fragment as LifecycleOwner,
                PaymentMethodOffersObserver(shop, fragment) as Observer<List<OfferItem>>
        )
    }
}
