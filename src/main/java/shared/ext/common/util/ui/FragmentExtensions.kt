package shared.ext.common.util.ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController

fun Fragment.currentNavDestination(): NavDestination? = runCatching { findNavController().currentDestination }.getOrNull()
