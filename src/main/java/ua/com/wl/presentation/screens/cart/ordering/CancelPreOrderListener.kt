package ua.com.wl.presentation.screens.cart.ordering

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Ignores its argument and always passes false to cancelPreOrder, the opposite of
 * ClearMenuItemListener.
 */
class CancelPreOrderListener(private val fragment: OrderingFragment) :
        Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        fragment.cancelPreOrder(false)
    }
}
