/*
 * Six function objects that turn a list of push arguments into text. Each spreads the list, in
 * order, as the format arguments of its own string resource, read through the TextView's context.
 * They differ only in that resource.
 */
package ua.com.wl.presentation.views.binding

import android.widget.TextView
import io.uployal.dulindelivery.R

// The bodies of the notifications history rows: each one formats its message with the push's arguments.

class ShopBecameAvailableBody(private val view: TextView) : (List<String>) -> String {
    /**
     * getString formats like String.format: arguments beyond the format's placeholders are
     * ignored, while too few of them make it throw.
     */
    override fun invoke(args: List<String>): String = view.context.getString(R.string.MESSAGE_SHOP_BECAME_AVAILABLE_ARGS, *args.toTypedArray())
}

class OrderBody(private val view: TextView) : (List<String>) -> String {
    override fun invoke(args: List<String>): String = view.context.getString(R.string.MESSAGE_ORDER_ARGS, *args.toTypedArray())
}

class ShopRewardBody(private val view: TextView) : (List<String>) -> String {
    override fun invoke(args: List<String>): String = view.context.getString(R.string.MESSAGE_SHOP_REWARD_ARGS, *args.toTypedArray())
}

class YouveGotRewardBody(private val view: TextView) : (List<String>) -> String {
    override fun invoke(args: List<String>): String = view.context.getString(R.string.MESSAGE_YOUVE_GOT_REWARD_ARGS, *args.toTypedArray())
}

class CashBackWithChangeBody(private val view: TextView) : (List<String>) -> String {
    override fun invoke(args: List<String>): String = view.context.getString(R.string.MESSAGE_CASH_BACK_WITH_CHANGE_ARGS, *args.toTypedArray())
}

class CashBackBody(private val view: TextView) : (List<String>) -> String {
    override fun invoke(args: List<String>): String = view.context.getString(R.string.MESSAGE_CASH_BACK_ARGS, *args.toTypedArray())
}
