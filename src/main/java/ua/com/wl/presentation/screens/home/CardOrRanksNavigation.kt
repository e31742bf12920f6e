/*
 * Routes the home screen to the card tab when the view model reports no active card, or to the
 * ranks screen when it does. A missing view model also counts as no card.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import lib.ui.common.util.ext.findNavControllerOrNull
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import io.uployal.dulindelivery.R

class CardOrRanksNavigation(private val fragment: HomeFragment) {

    suspend operator fun invoke() {
        // The lookup runs in a new coroutine, so invoke returns before any navigation happens.
        fragment.lifecycleScope.launch {
            val card = fragment.viewModel?.getActiveCard()
            if (card == null) {
                // Without an active card, switch to the card tab instead
                fragment.bottomBar?.selectItem(R.id.nav_item_card, false)
            } else {
                fragment.findNavControllerOrNull(R.id.homeFragment)?.let { controller ->
                    controller.navigate(R.id.ranks, Bundle())
                }
            }
        }
    }
}
