package common.util

import android.widget.EditText
import app.common.core.extensions.debouncedTextChanges
import app.common.core.extensions.sendEvent
import app.common.core.extensions.textOf
import app.core.ui.feature.data.network.model.shop.Shop2
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment

/** Event and text helpers of the ordering screen's parts. */
object FlowUtils {

    fun <T> sendEvent(channel: SendChannel<T>, event: T) = channel.sendEvent(event)

    fun textChanges(view: EditText, delayMillis: Long, triggerOnBind: Boolean): Flow<String>? =
        view.debouncedTextChanges(delayMillis, triggerOnBind)?.map { it.toString() }

    /** The trimmed text, or null when blank. */
    fun toValue(s: String?): String? = s.textOf()

    /** The shop the screen orders from. */
    fun findSubtitleSource(fragment: OrderingFragment): Any? = fragment.viewModel?.shop?.value

    fun readTitle(source: Any): String? = (source as? Shop2)?.name
}
