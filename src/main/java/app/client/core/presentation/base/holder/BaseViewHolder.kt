/*
 * Gives a list row its data binding (nullable), the item it last showed and a main-thread
 * coroutine scope. bind stores the item before onSafeBind runs, so subclasses can already read
 * item there. Recycling cancels the coroutines running in the scope but keeps the scope itself
 * usable for the row's next item.
 */
package app.client.core.presentation.base.holder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/** A list row with its layout's binding, the item it shows, and a scope for its clicks (ended on recycling). */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    val rootView: View = itemView
    val binding: ViewDataBinding? = DataBindingUtil.bind(itemView)
    /**
     * SupervisorJob keeps one failing click job from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val lifecycleScope: CoroutineScope get() = scope
    var item: Any? = null
        private set

    override val lifecycle: Lifecycle = LifecycleRegistry(this)

    fun bind(item: Any) {
        this.item = item
        onSafeBind(item)
    }

    open fun onSafeBind(item: Any) = Unit

    open fun onViewRecycled() = scope.coroutineContext.cancelChildren()
}
