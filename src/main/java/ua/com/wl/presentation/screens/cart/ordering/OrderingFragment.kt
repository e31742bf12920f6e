/*
 * Runs the pre-order checkout screen: taps on its containers open choice dialogs or helper
 * screens, and each choice becomes an OrderingEvent sent to the view model's event channel rather
 * than being applied here. Results from other screens arrive over a string-keyed event bus, and
 * text field changes arrive through debounced flows; both are forwarded as events too. Updated
 * state comes back through preOrderState, which two observers watch. All dialogs share the one
 * dialog field, and each show method dismisses the current dialog before storing the new one.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.databinding.FragmentOrderingBinding
import app.di.FragmentScreen
import app.viewmodel.ViewModelFactories
import app.common.core.extensions.*
import app.core.showSingleChoiceDialog
import ua.com.wl.ui.ToolbarContent
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.utils.toolbarContent
import app.common.core.presentation.screens.cart.ordering.OrderingErrorObserver
import app.screens.cart.ordering.OrderingEvent
import app.common.core.presentation.screens.cart.ordering.OrderingStateObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textview.MaterialTextView
import io.uployal.dulindelivery.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.views.binding.setPaymentMethodValue
import ua.com.wl.presentation.views.binding.showOrder
import ua.com.wl.presentation.screens.cart.ordering.payment.OnlinePayment

@FragmentScreen
class OrderingFragment : BaseFragment<FragmentOrderingBinding, OrderingFragmentVM>(), ToolbarOwner {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId() = R.layout.fragment_ordering

    override fun getViewModelVariableId() = 8

    /**
     * Holds the one dialog this fragment tracks. dismissDialog only dismisses it and does not
     * clear the reference, so a closed dialog can stay stored here until the next show call
     * replaces it.
     */
    var dialog: MaterialDialog? = null

    /**
     * Toolbar helpers get the fragment itself, so the subtitle and the clear menu action can reach
     * it when they run.
     */
    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon = ToolbarBackIcon
        menu = ToolbarClearMenuIcon
        subtitle = ToolbarSubtitle(this@OrderingFragment)
        onMenuItemClick = ClearMenuItemListener(this@OrderingFragment)
    }

    /**
     * Must be set before createViewModel runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactories

    lateinit var configurator: Configurator

    override fun createViewModel(savedInstanceState: Bundle?, dataBinding: FragmentOrderingBinding): OrderingFragmentVM {
        // The factory gets the host activity's intent extras, or an empty bundle when there is no
        // activity or no extras. cancelPreOrder removes "data_string" from that same intent, so a
        // factory built later no longer sees that extra.
        val factory = viewModelFactory.provideFactory(activity?.intent?.extras ?: bundleOf())
        return ViewModelProvider(this, factory).get(OrderingFragmentVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setVariable(2, this)
        // This uses the fragment's scope, not the view's, so the check outlives a destroyed view
        // until the fragment itself is destroyed.
        lifecycleScope.launch {
            PaymentMethodValueCheck(this@OrderingFragment).run()
        }
        // Each click fetches the shop in a new coroutine. A null shop or an empty list ends the
        // click silently. The dialog rows are built from the same list that the callback indexes,
        // so selectIndex 2 means deliveryTypes[2].
        binding?.deliveryTypeContainer?.onThrottledClick(clickThrottle(1), scope = lifecycleScope) {
            lifecycleScope.launch {
                val shop = viewModel?.fetchShop() ?: return@launch
                val (index, deliveryTypes) = shop.toDeliveryTypes(requireContext())
                if (deliveryTypes.isNotEmpty()) {
                    showChoiceDialog(
                            title = getString(R.string.ordering_tip_select_delivery_type),
                            selectedIndex = index,
                            names = deliveryTypes.map { it.name }
                    ) { _, selectIndex, _ ->
                        viewModel?.events?.sendEvent(
                                OrderingEvent.DeliveryTypeSelected(deliveryTypes[selectIndex].id)
                        )
                    }
                }
            }
        }
        // PaymentMethodClicked is sent first, and then the payment method helper opens.
        binding?.paymentMethodContainer?.onThrottledClick(clickThrottle(1), scope = lifecycleScope) {
            viewModel?.events?.sendEvent(OrderingEvent.PaymentMethodClicked)
            OrderingFragmentPaymentMethods(this@OrderingFragment).invoke()
        }
        binding?.deliveryAddressContainer?.onThrottledClick(clickThrottle(1), scope = lifecycleScope) {
            viewModel?.events?.sendEvent(OrderingEvent.AddDeliveryAddress)
            OrderingFragmentDeliveryAddress(this@OrderingFragment).invoke()
        }
        // Same flow as the delivery type picker, using the shop's pickup list and its preselected
        // index.
        binding?.pickupContainer?.onThrottledClick(clickThrottle(1), scope = lifecycleScope) {
            lifecycleScope.launch {
                val shop = viewModel?.fetchShop() ?: return@launch
                val (index, pickups) = shop.toOrderingPickups(requireContext())
                if (pickups.isNotEmpty()) {
                    showChoiceDialog(
                            title = getString(R.string.ordering_tip_select_pickup_type),
                            selectedIndex = index,
                            names = pickups.map { it.name }
                    ) { _, selectIndex, _ ->
                        viewModel?.events?.sendEvent(
                                OrderingEvent.PickupSelected(pickups[selectIndex].id)
                        )
                    }
                }
            }
        }
        binding?.deliveryTimeContainer?.onThrottledClick(clickThrottle(1), scope = lifecycleScope) {
            showDeliveryTimePicker()
        }
        // The helper gets the fragment and handles the operator call action itself.
        binding?.operatorCallContainer?.onThrottledClick(clickThrottle(1), scope = lifecycleScope) {
            OrderingFragmentOperatorCallbacks(this@OrderingFragment).invoke()
        }
        // Submit only sends an event. Validation and the request happen in the view model, and
        // their outcome returns through preOrderState.
        binding?.submitButton?.onThrottledClick(clickThrottle(1), scope = lifecycleScope) {
            viewModel?.events?.sendEvent(OrderingEvent.SubmitClicked)
        }
        // Results from other screens arrive on the shared event bus keyed by string. A key must
        // match the constant the sender uses, so the contract objects below are the only place to
        // change them. These collectors end with the view, and a view shown again starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            requireEvents().on(PaymentMethodContract.EVENT_SELECT_PAYMENT, String::class).collect { selected ->
                viewModel?.events?.sendEvent(OrderingEvent.PaymentMethodSelected(selected))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            requireEvents().on(OrderingContract.EVENT_SELECT_DELIVERY_TYPE, String::class).collect { selected ->
                viewModel?.events?.sendEvent(OrderingEvent.DeliveryTypeSelected(selected))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            requireEvents().on(DeliveryAddressContract.EVENT_SELECT_DELIVERY_ADDRESS, String::class).collect { selected ->
                viewModel?.events?.sendEvent(OrderingEvent.DeliveryAddressSelected(selected))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            requireEvents().on(DeliveryAddressContract.EVENT_DELIVERY_ADDRESS_REMOVED, String::class).collect { removed ->
                viewModel?.events?.sendEvent(OrderingEvent.DeliveryAddressRemoved(removed))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // All five text inputs use the same 500L and false arguments. Change them together if
            // the fields should keep sending updates at the same pace.
            binding?.commentInput?.debouncedTextChanges(500L, false)?.collect { text ->
                viewModel?.events?.sendEvent(OrderingEvent.CommentChanged(text.textOf()))
            }
        }
        // Runs in the view's scope, so it stops when the view is destroyed, like the collectors
        // around it.
        viewLifecycleOwner.lifecycleScope.launch {
            OrderingFragmentNameFlow(this@OrderingFragment).invoke()
        }
        (binding?.paymentMethodContainer as? MaterialTextView)?.let { setPaymentMethodValue(it) }
        // showOrder runs after setPaymentMethodValue, which runs only when paymentMethodContainer
        // is a MaterialTextView and is skipped otherwise.
        showOrder()
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.promoCodeInput?.debouncedTextChanges(500L, false)?.collect { text ->
                viewModel?.events?.sendEvent(OrderingEvent.PromoCodeChanged(text.textOf()))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The selected time arrives as text and goes into DeliveryTimeSelected unchanged. Any
            // parsing happens in the view model.
            requireEvents().on(ScheduleTimeContract.EVENT_TIME_SELECTED, String::class).collect { dateZonedText ->
                viewModel?.events?.sendEvent(OrderingEvent.DeliveryTimeSelected(dateZonedText))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.entranceInput?.debouncedTextChanges(500L, false)?.collect { text ->
                viewModel?.events?.sendEvent(OrderingEvent.EntranceChanged(text.textOf()))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.flatInput?.debouncedTextChanges(500L, false)?.collect { text ->
                viewModel?.events?.sendEvent(OrderingEvent.FlatChanged(text.textOf()))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.floorInput?.debouncedTextChanges(500L, false)?.collect { text ->
                viewModel?.events?.sendEvent(OrderingEvent.FloorChanged(text.textOf()))
            }
        }
        // Both observers watch the same LiveData with the view lifecycle owner, so each gets every
        // state while the view is alive. They are registered in this order: state first, then
        // errors.
        viewModel?.preOrderState?.observe(viewLifecycleOwner, OrderingStateObserver(this))
        viewModel?.preOrderState?.observe(viewLifecycleOwner, OrderingErrorObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OnlinePayment.REQUEST_CODE is handled here. resultCode and data are not read, so
        // PaymentReturned and the created dialog follow whatever result the payment screen
        // returns.
        when (requestCode) {
            OnlinePayment.REQUEST_CODE -> {
                viewModel?.events?.sendEvent(OrderingEvent.PaymentReturned)
                showCreatedDialog()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The dialog can't be cancelled and doesn't auto-dismiss, so the close button with
     * CancelPreOrderListener is the only way out of it.
     */
    fun showCreatedDialog() {
        dismissDialog()
        dialog = showCustomDialog(
                requireContext(),
                layoutId = R.layout.dialog_view_custom_ordering_created,
                cancelable = false,
                autoDismiss = false,
                negativeText = getString(R.string.action_close),
                onNegativeCallback = CancelPreOrderListener(this)
        )
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * The callback's Int is the tapped row's position in names. Callers must use it to index the
     * list that names was mapped from.
     */
    fun showChoiceDialog(title: String, selectedIndex: Int, names: List<String>, callback: (MaterialDialog, Int, CharSequence) -> Unit) {
        dismissDialog()
        dialog = showSingleChoiceDialog(
                requireContext(),
                title = title,
                markedIndex = selectedIndex,
                list = names,
                callback = callback
        )
    }

    /**
     * If confirm is false, the pre-order is dropped at once. If it is true, the user must confirm
     * before PreOrderCanceled is sent.
     */
    fun cancelPreOrder(confirm: Boolean) {
        dismissDialog()
        if (!confirm) {
            // Removing the extra keeps it out of the extras that createViewModel passes to the
            // factory, so a view model created again does not get the dropped pre-order.
            activity?.intent?.removeExtra("data_string")
            viewModel?.events?.sendEvent(OrderingEvent.PreOrderDismissed)
        } else {
            // The close button has no callback, so closing the dialog leaves the pre-order as it
            // is. Only the confirm button sends PreOrderCanceled.
            showDialog(
                    message = getString(R.string.ordering_text_submit_cancel),
                    negativeText = getString(R.string.action_close),
                    positiveText = getString(R.string.action_confirm),
                    onPositiveCallback = { viewModel?.events?.sendEvent(OrderingEvent.PreOrderCanceled) }
            )
        }
    }

    /**
     * Every argument defaults to null, so callers pass only the parts they need. The dialog in the
     * shared field is dismissed first.
     */
    fun showDialog(title: String? = null,
                   message: String? = null,
                   negativeText: String? = null,
                   onNegativeCallback: ((MaterialDialog) -> Unit)? = null,
                   positiveText: String? = null,
                   onPositiveCallback: ((MaterialDialog) -> Unit)? = null) {
        dismissDialog()
        dialog = showMessageDialog(
                requireContext(),
                title = title,
                message = message,
                negativeText = negativeText,
                onNegativeCallback = onNegativeCallback,
                positiveText = positiveText,
                onPositiveCallback = onPositiveCallback
        )
    }

    /**
     * Each contract holds the key that one screen uses when posting results to the event bus. The
     * matching collector in onViewCreated listens on the same constant.
     */
    object PaymentMethodContract {
        const val EVENT_SELECT_PAYMENT: String = "orderingEventSelectPayment"
    }

    object OrderingContract {
        const val EVENT_SELECT_DELIVERY_TYPE: String = "orderingEventSelectDeliveryType"
    }

    object DeliveryAddressContract {
        const val EVENT_SELECT_DELIVERY_ADDRESS: String = "orderingEventSelectDeliveryAddress"

        /**
         * This key is for removing an address, not selecting one. Its payload goes into
         * DeliveryAddressRemoved.
         */
        const val EVENT_DELIVERY_ADDRESS_REMOVED: String = "orderingEventDeliveryAddressRemoved"
    }

    /**
     * Results for this key are the selected delivery time as text, and they go to
     * DeliveryTimeSelected.
     */
    object ScheduleTimeContract {
        const val EVENT_TIME_SELECTED: String = "orderingEventTimeSelected"
    }
}
