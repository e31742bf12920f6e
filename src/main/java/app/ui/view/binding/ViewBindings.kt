/*
 * Static setters for common view properties, exposed to Java and binding code through @JvmStatic.
 * It also holds an observer that keeps an offer screen's counter in step with the cart.
 */
package app.ui.view.binding

import android.graphics.Paint
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.com.wl.presentation.screens.offer.OfferFragment

object ProgressBarBindings {
    @JvmStatic
    fun setVisibility(progressBar: ProgressBar, visibility: Int) {
        progressBar.visibility = visibility
    }
}

object RecyclerViewBindings {
    @JvmStatic
    fun setHasFixedSize(view: RecyclerView, hasFixedSize: Boolean) = view.setHasFixedSize(hasFixedSize)

    @JvmStatic
    fun setItemAnimator(view: RecyclerView, animator: RecyclerView.ItemAnimator) {
        view.itemAnimator = animator
    }

    @JvmStatic
    fun setNestedScrollingEnabled(view: RecyclerView, enabled: Boolean) {
        view.isNestedScrollingEnabled = enabled
    }

    @JvmStatic
    fun addItemDecoration(view: RecyclerView, decoration: RecyclerView.ItemDecoration) = view.addItemDecoration(decoration)
}

object SwipeRefreshBindings {
    @JvmStatic
    fun setRefreshing(view: SwipeRefreshLayout, refreshing: Boolean) {
        view.isRefreshing = refreshing
    }
}

object TextViewBindings {
    /** The text struck through (an old price). */
    @JvmStatic
    fun setStrikeText(view: TextView, text: String?) {
        // The flag is OR-ed in, so other paint flags are kept and the strike-through stays on for
        // any later text.
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        view.text = text
    }
}

/** Shows on [view] how many of the offer shown by [fragment] are in the cart, following the cart. */
class PreOrderCountObserver<T>(private val view: TextView, private val fragment: OfferFragment) : Observer<T> {

    /**
     * A null cart shows 0.
     */
    private val countObserver = Observer<app.core.data.remote.model.shop.Cart?> { view.text = (it?.count ?: 0).toString() }

    override fun onChanged(value: T) {
        // Each change registers the same countObserver again. LiveData ignores a repeat with the
        // same owner, so the cart is observed once per view lifecycle. With no view model nothing
        // is registered and the text stays as it is.
        fragment.viewModel?.cart?.observe(fragment.viewLifecycleOwner, countObserver)
    }
}
