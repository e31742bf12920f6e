/*
 * Shows a single-choice dialog of operator call-back options for the shop that the view model
 * fetches, preselecting the shop's current setting. operatorCallbackOptions builds the options,
 * and the same list goes to the selection listener so that dialog indices map back to callbacks.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.data.OperatorCallbackOption
import io.uployal.dulindelivery.R
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback

// Показує діалог вибору зворотного дзвінка оператора для поточного закладу
internal class OrderingFragmentOperatorCallbacks(private val fragment: OrderingFragment) {
     fun invoke() {
            with(fragment) {
                lifecycleScope.launch {
                    val vm = viewModel ?: return@launch
                    // A null view model or shop ends the coroutine without showing anything.
                    val shop = vm.fetchShop() ?: return@launch

                    // The selection handler gets this same list.
                    val callbacks = operatorCallbackOptions(requireContext())

                    // Gives -1 when the shop has no pre-order info or no callback, or has one that
                    // is not in the list, and that -1 is passed as the dialog's current index.
                    val currentIndex = callbacks.indexOfFirst { it.callback == shop.preOrderInfo?.operatorCallback }

                    if (callbacks.isNotEmpty()) {
                        showChoiceDialog(
                            getString(R.string.ordering_tip_select_operator_call),
                            currentIndex,
                            callbacks.map(OperatorCallbackOption::label),
                            OperatorCallbackSelectedListener(callbacks, fragment)
                        )
                    }
                }
            }
    }
}

/** The operator call-back choices under their labels, in the dialog's order. */
internal fun operatorCallbackOptions(context: Context): List<OperatorCallbackOption> {
    // Labels come from the string resources of the given context, so they follow its locale.
    val callbacks = mutableListOf<OperatorCallbackOption>()
    // The list order sets the dialog indices (0 is WAITING, 1 is NOT_NEED).
    callbacks += OperatorCallbackOption(
        label = context.getString(R.string.ordering_text_operator_call_waiting),
        callback = PreOrderOperatorCallback.WAITING
    )
    callbacks += OperatorCallbackOption(
        label = context.getString(R.string.ordering_text_operator_call_not_waiting),
        callback = PreOrderOperatorCallback.NOT_NEED
    )
    return callbacks
}
