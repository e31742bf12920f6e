package ua.com.wl.presentation.screens.cart.ordering

import d.a.a.c

/**
 * Ignores its argument and always passes false to updateState, the opposite of
 * ClearMenuItemListener.
 */
class CancelPreOrderListener(private val fragment: OrderingFragment) :
        Function1<c, Unit> {

    public final override fun invoke(it: c) {
        fragment.updateState(false)
    }
}
