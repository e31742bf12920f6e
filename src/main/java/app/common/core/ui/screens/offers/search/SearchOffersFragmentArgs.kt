package app.common.core.ui.screens.offers.search

import android.os.Bundle
import androidx.navigation.NavArgs

/** The search screen's arguments: the shop searched (0: the selected shop) and whether its cart works. */
class SearchOffersFragmentArgs(val shopId: Int = 0, val isCartEnabled: Boolean = true) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchOffersFragmentArgs =
            SearchOffersFragmentArgs(bundle.getInt("shop_id", 0), bundle.getBoolean("is_cart_enabled", true))
    }
}
