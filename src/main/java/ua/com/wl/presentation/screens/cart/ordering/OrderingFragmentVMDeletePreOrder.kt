/*
 * Deletes the current shop's pre-order via cartInteractor; skipped without a loaded shop.
 */
package ua.com.wl.presentation.screens.cart.ordering

suspend fun OrderingFragmentVM.deletePreOrder() {
        fetchCurrentShopId { cartInteractor.deletePreOrder(it) }
    }
