/*
 * Helpers for the ordering screen. Events go into a SendChannel, text fields become debounced
 * Flows, and shop details become payment-method options ready for display. Sending events and
 * reading text each have two entry points, one plain and one an extension.
 */
package common.util

import android.content.Context
import android.widget.EditText
import app.client.core.model.options.PreOrderPaymentMethodOption
import app.common.core.extensions.debouncedTextChanges as textChangesOf
import app.common.core.extensions.textOf
import app.core.ui.feature.data.network.model.shop.ShopDetails
import io.uployal.dulindelivery.R
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment

/** Event and text helpers of the ordering screen's parts. */
object FlowUtils {

    /**
     * trySend never suspends; because its result is ignored, an event sent to a full or closed
     * channel is dropped.
     */
    fun <T> sendEvent(channel: SendChannel<T>, event: T) {
        channel.trySend(event)
    }

    /**
     * The JvmName keeps this extension's JVM signature apart from the two-argument sendEvent
     * above, which it would otherwise clash with.
     */
    @JvmName("sendEventTo")
    fun <T> SendChannel<T>.sendEvent(event: T) {
        trySend(event)
    }

    /** The shop's payment methods and the index of the chosen one (-1: none). */
    fun ShopDetails.paymentMethodVariants(context: Context): Pair<Int, List<PreOrderPaymentMethodOption>> {
        val labels = mapOf(
            PreOrderPaymentMethod.CASH to R.string.ordering_text_payment_method_cash,
            PreOrderPaymentMethod.CARD to R.string.ordering_text_payment_method_card,
            PreOrderPaymentMethod.ONLINE to R.string.ordering_text_payment_method_online
        )
        val methods = paymentMethods.orEmpty()
        // indexOf gives -1 when preOrderInfo is null, its method is not in the list, or the list
        // is empty. For example, [CASH, CARD] with CARD chosen gives index 1. getValue throws for
        // a method that has no label.
        return methods.indexOf(preOrderInfo?.paymentMethod) to
            methods.map { PreOrderPaymentMethodOption(context.getString(labels.getValue(it)), it) }
    }

    fun textChanges(view: EditText, delayMillis: Long, triggerOnBind: Boolean): Flow<String>? =
        view.textChangesOf(delayMillis, triggerOnBind)?.map { it.toString() }

    fun EditText.debouncedTextChanges(delayMillis: Long, triggerOnBind: Boolean): Flow<CharSequence>? =
        textChangesOf(delayMillis, triggerOnBind)

    /** The trimmed text, or null when blank. */
    fun toValue(s: String?): String? = s.textOf()

    fun normalizeInput(text: CharSequence?): String? = text.textOf()

    /** The shop the screen orders from. */
    fun findSubtitleSource(fragment: OrderingFragment): Any? = fragment.viewModel?.shop?.value

    fun readTitle(source: Any): String? = (source as? ShopDetails)?.name
}
