/*
 * Extension helpers for fragments and screens: a nav-controller lookup that yields null instead of
 * failing, the view's coroutine scope, a paging reload, posting to the UI thread and a two-button
 * dialog with a custom layout.
 */
package ua.com.wl.extensions

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import kotlinx.coroutines.CoroutineScope

/** The fragment's nav controller, when it has one and (given [id]) it is at that destination. */
fun Fragment.findNavControllerSafely(@IdRes id: Int? = null): NavController? =
    runCatching { NavHostFragment.findNavController(this) }.getOrNull()
        ?.takeIf { id == null || it.currentDestination?.id == id }

fun NavDestination.titleText(): CharSequence? = label

/**
 * Reading viewLifecycleOwner throws when the fragment has no view, so call this only between view
 * creation and destruction; coroutines launched here are cancelled when the view is destroyed.
 */
fun Fragment.fragmentScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope

fun PagingDataAdapter<*, *>.reload() = refresh()

/**
 * When the fragment is detached, activity is null and the block is silently skipped.
 */
fun Fragment.runOnUi(block: () -> Unit) {
    activity?.runOnUiThread(block)
}

/**
 * The dialog is shown before it is returned; each button's click lambda receives the dialog
 * itself.
 */
fun Context.createCustomViewDialog(
    title: String,
    @LayoutRes layout: Int,
    scrollable: Boolean,
    noVerticalPadding: Boolean,
    negativeText: String,
    negativeAction: (MaterialDialog) -> Unit,
    positiveText: String,
    positiveAction: (MaterialDialog) -> Unit,
): MaterialDialog = MaterialDialog(this).show {
    title(text = title)
    customView(layout, scrollable = scrollable, noVerticalPadding = noVerticalPadding)
    negativeButton(text = negativeText, click = negativeAction)
    positiveButton(text = positiveText, click = positiveAction)
}
