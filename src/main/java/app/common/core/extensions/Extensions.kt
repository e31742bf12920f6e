package app.common.core.extensions

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.core.ui.feature.data.network.model.shop.ShopDetails
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import io.uployal.dulindelivery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.extensions.normalizeText
import ua.com.wl.extensions.secondsToMillis
import ua.com.wl.extensions.textChanges

/** The shortest time between two handled clicks: [seconds] seconds. */
fun clickThrottle(seconds: Int): Long = secondsToMillis(seconds)

/** Runs [action] in [scope] on a click, ignoring further clicks for [throttle] ms. */
fun View.onThrottledClick(throttle: Long, scope: CoroutineScope, action: suspend (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= throttle) {
            last = now
            scope.launch { action(view) }
        }
    }
}

fun Fragment.requireEvents(): EventBus = EventBus

/** The text after each pause of [delayMillis] in typing; with [triggerOnBind] the current text first. */
fun EditText.debouncedTextChanges(delayMillis: Long, triggerOnBind: Boolean): Flow<CharSequence>? =
    textChanges(delayMillis, triggerOnBind).map { it ?: "" }

/** The trimmed text, or null when blank. */
fun CharSequence?.textOf(): String? = normalizeText()

/** Sends [event] without waiting. */
fun <T> SendChannel<T>.sendEvent(event: T) {
    trySend(event)
}

/** A choice in a list dialog. */
class ListItem(val id: String, val name: String)

/** The shop's delivery types and the index of the chosen one (-1: none). */
fun ShopDetails.toDeliveryTypes(context: Context): Pair<Int, List<ListItem>> {
    val types = listOfNotNull(
        PreOrderDeliveryType.DELIVERY.takeIf { cashbackInfo?.deliveryAvailable == true },
        PreOrderDeliveryType.TAKEAWAY.takeIf { cashbackInfo?.takeawayAvailable == true },
        PreOrderDeliveryType.IN_PLACE.takeIf { cashbackInfo?.inPlaceAvailable == true }
    )
    val names = mapOf(
        PreOrderDeliveryType.DELIVERY to R.string.ordering_text_delivery_type_delivery,
        PreOrderDeliveryType.TAKEAWAY to R.string.ordering_text_delivery_type_takeaway,
        PreOrderDeliveryType.IN_PLACE to R.string.ordering_text_delivery_type_in_place
    )
    return types.indexOf(preOrderInfo?.deliveryType) to types.map { ListItem(it.value, context.getString(names.getValue(it))) }
}

/** The shop's pickup points and the index of the chosen one (-1: none). */
fun ShopDetails.toOrderingPickups(context: Context): Pair<Int, List<ListItem>> {
    val items = pickups.orEmpty().map { ListItem(it.id, it.name) }
    return items.indexOfFirst { it.id == preOrderInfo?.pickupId } to items
}

fun showCustomDialog(
    context: Context,
    @LayoutRes layoutId: Int,
    cancelable: Boolean,
    autoDismiss: Boolean,
    negativeText: String,
    onNegativeCallback: ((MaterialDialog) -> Unit)? = null
): MaterialDialog = MaterialDialog(context).show {
    customView(layoutId)
    cancelable(cancelable)
    if (!autoDismiss) noAutoDismiss()
    negativeButton(text = negativeText) {
        it.dismiss()
        onNegativeCallback?.invoke(it)
    }
}

fun showMessageDialog(
    context: Context,
    title: String?,
    message: String?,
    negativeText: String?,
    onNegativeCallback: ((MaterialDialog) -> Unit)?,
    positiveText: String?,
    onPositiveCallback: ((MaterialDialog) -> Unit)?
): MaterialDialog = MaterialDialog(context).show {
    title?.let { title(text = it) }
    message?.let { message(text = it) }
    negativeText?.let { negativeButton(text = it, click = onNegativeCallback) }
    positiveText?.let { positiveButton(text = it, click = onPositiveCallback) }
}
