/*
 * Renders the payment-method label on the ordering screen each time the view model's shop emits.
 * The cart state narrows the shop's payment methods. If exactly one method remains, it is shown
 * and sent to the view model as the selected method. Otherwise the label shows the pre-order's
 * current choice or a prompt to pick one.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import com.google.android.material.textview.MaterialTextView
import common.shared.utils.android.ext.getColor
import common.shared.utils.android.ext.getPaymentMethods
import io.uployal.dulindelivery.R
import app.common.core.extensions.sendEvent
import app.screens.cart.ordering.OrderingEvent
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment

/**
 * Only shop emissions trigger a redraw. The cart items are read once per emission from their
 * current value, so a cart change on its own does not update the label.
 */
fun OrderingFragment.setPaymentMethodValue(textView: MaterialTextView) {
    viewModel?.shop?.observe(this, Observer {
        it?.let { shop ->
            val selectedItems = viewModel?.cartItems?.value?.filter { item -> item.selected == true }
            // Only the second component of the pair returned by getPaymentMethods is used here.
            val (_, actualMethods) = shop.getPaymentMethods(requireContext())

            // Online payment is not offered while selected offers are present
            val offeredMethods = if (selectedItems.isNullOrEmpty())
                actualMethods
            else
                actualMethods.filter { method -> method.paymentMethod != PreOrderPaymentMethod.ONLINE }

            // With exactly one method left, the choice is made automatically. For example, if CASH
            // and ONLINE are available and an item is selected, the offered list is [CASH], so the
            // cash label is shown and PaymentMethodSelected(CASH) is sent.
            if (offeredMethods.size == 1) {
                val details: Pair<String?, Int?> =
                        when (offeredMethods[0].paymentMethod) {
                            PreOrderPaymentMethod.CASH ->
                                Pair(
                                        textView.context?.getString(R.string.ordering_text_payment_method_cash),
                                        textView.context?.let { context -> getColor(context, R.color.colorTextCaptionPrimary) })
                            PreOrderPaymentMethod.CARD ->
                                Pair(
                                        textView.context?.getString(R.string.ordering_text_payment_method_card),
                                        textView.context?.let { context -> getColor(context, R.color.colorTextCaptionPrimary) })
                            else ->
                                Pair(
                                        textView.context?.getString(R.string.ordering_text_payment_method_online),
                                        textView.context?.let { context -> getColor(context, R.color.colorTextCaptionPrimary) })
                        }
                val text = details.first
                val color = details.second
                val spannable = SpannableString(text)
                spannable.setSpan(color?.let { ForegroundColorSpan(it) }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = spannable
                // The event is sent on every shop emission that leaves a single method, not just
                // the first one.
                viewModel?.events?.sendEvent(OrderingEvent.PaymentMethodSelected(offeredMethods[0].paymentMethod))
            } else {
                val details: Pair<String?, Int?> =
                        when (shop.preOrderInfo?.paymentMethod) {
                            PreOrderPaymentMethod.CASH ->
                                Pair(
                                        textView.context?.getString(R.string.ordering_text_payment_method_cash),
                                        textView.context?.let { context -> getColor(context, R.color.colorTextCaptionPrimary) })
                            PreOrderPaymentMethod.CARD ->
                                Pair(
                                        textView.context?.getString(R.string.ordering_text_payment_method_card),
                                        textView.context?.let { context -> getColor(context, R.color.colorTextCaptionPrimary) })
                            PreOrderPaymentMethod.ONLINE ->
                                Pair(
                                        textView.context?.getString(R.string.ordering_text_payment_method_online),
                                        textView.context?.let { context -> getColor(context, R.color.colorTextCaptionPrimary) })
                            else ->
                                Pair(
                                        textView.context?.getString(R.string.ordering_tip_select_payment_method),
                                        textView.context?.let { context -> getColor(context, R.color.colorTextCaptionSecondary) })
                        }
                val text = details.first
                val color = details.second
                val spannable = SpannableString(text)
                spannable.setSpan(color?.let { ForegroundColorSpan(it) }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = spannable
            }
        }
    })
}
