/*
 * Hands its stored shop item to the adapter's onItemSelected callback on run(); does nothing when
 * unset.
 */
package ua.com.wl.presentation.screens.shop_selector

import ua.com.wl.core.data.remote.model.shop.ShopItem

class ShopSelectAction(
    private val adapter: ShopSelectorAdapter,
    private val item: ShopItem,
) {

    suspend fun run() {
        adapter.onItemSelected?.invoke(item)
    }
}
