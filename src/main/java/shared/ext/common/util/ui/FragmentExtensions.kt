package shared.ext.common.util.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/** The scope of the fragment's view: it ends when the view is destroyed. */
val Fragment.viewScope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope

val Fragment.currentLifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

fun Fragment.currentNavDestination(): NavDestination? = runCatching { findNavController().currentDestination }.getOrNull()

fun NavDestination.toolbarTitle(): CharSequence? = label

/** Keeps the list's scroll position until the adapter holds data again. */
fun PagingDataAdapter<*, *>.setupPaging() {
    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
}

/** Reloads the list from its first page and returns when that load has ended. */
suspend fun PagingDataAdapter<*, *>.awaitRefresh() {
    val states = loadStateFlow.drop(1)
    refresh()
    states.first { it.refresh !is LoadState.Loading }
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/** Draws [drawable] under each item; under the last one only when [showLastDivider]. */
fun RecyclerView.addDivider(@DrawableRes drawable: Int, showLastDivider: Boolean) {
    val divider = ContextCompat.getDrawable(context, drawable) ?: return
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (!showLastDivider && parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
                divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + divider.intrinsicHeight)
                divider.draw(canvas)
            }
        }
    })
}
