package app.mobile.core.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment

/** The back-stack entry shown, when the fragment has a nav controller. */
fun Fragment.getBackStackEntry(): NavBackStackEntry? =
    runCatching { NavHostFragment.findNavController(this).currentBackStackEntry }.getOrNull()

/** The entry's destination label. */
val NavBackStackEntry.title: String? get() = destination.label?.toString()
