package ua.com.wl.presentation.screens.cart.ordering

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Ignores its argument and always passes false to updateState, the opposite of
 * ClearMenuItemListener.
 */
class CancelPreOrderListener(private val fragment: OrderingFragment) :
        Function1<MaterialDialog, Unit> {

    public final override fun invoke(it: MaterialDialog) {
        fragment.cancelPreOrder(false)
    }
}
