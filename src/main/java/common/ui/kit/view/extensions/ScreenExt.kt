/*
 * Navigation and view helpers; currentScreen returns null instead of throwing when the fragment
 * has no NavController.
 */
package common.ui.kit.view.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController

fun Fragment.currentScreen(): NavDestination? = runCatching { findNavController().currentDestination }.getOrNull()

fun NavDestination.screenTitle(): String? = label?.toString()

fun View.setClickEnabled(enabled: Boolean) {
    isEnabled = enabled
}
