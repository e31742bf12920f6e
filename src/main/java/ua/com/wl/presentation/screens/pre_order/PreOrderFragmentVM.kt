/*
 * Loads the consumer's pre-orders and keeps the last one of the returned list, together with a
 * refreshing flag. A load starts when the view is created and again on each refresh.
 */
package ua.com.wl.presentation.screens.pre_order

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.shared.core.domain.usecase.interactors.OrdersInteractor
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.api.responses.orders.PreOrderResponse

/** The consumer's latest pre-order, as the backend stores it. */
class PreOrderFragmentVM(
    application: Application,
    private val ordersInteractor: OrdersInteractor
) : StatelessFragmentViewModel(application) {

    val preOrder = MutableLiveData<PreOrderResponse?>()

    val refreshing = MutableLiveData(false)

    override fun onViewCreated() {
        refresh()
    }

    /**
     * refreshing turns true before the request and false after it, whatever the outcome. On
     * failure preOrder keeps its previous value.
     */
    fun refresh() {
        refreshing.value = true
        viewModelScope.launch {
            // lastOrNull gives null for an empty list, which clears the screen.
            ordersInteractor.loadPreOrders().onSuccess { preOrder.value = it.lastOrNull() }
            refreshing.value = false
        }
    }
}
