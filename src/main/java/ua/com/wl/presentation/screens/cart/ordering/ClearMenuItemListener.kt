/*
 * Handles toolbar menu clicks: only the clear item cancels the pre-order, passing true, and
 * reports the click as consumed, while other items return false.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.MenuItem
import io.uployal.dulindelivery.R

class ClearMenuItemListener(private val fragment: OrderingFragment) :
        Function1<MenuItem, Boolean> {

    override fun invoke(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        return if (itemId == R.id.menu_item_clear) {
            fragment.cancelPreOrder(true)
            true
        } else
            false
    }
}
