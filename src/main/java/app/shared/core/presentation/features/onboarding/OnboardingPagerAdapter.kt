/*
 * Hands the pager the fragments it was given, in list order.
 */
package app.shared.core.presentation.features.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Serves the given onboarding pages to the pager. */
class OnboardingPagerAdapter(
    private val pages: List<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = pages.size

    /**
     * Valid positions run from 0 to pages.size - 1. The returned fragment is the list's own
     * instance, not a new one.
     */
    override fun createFragment(position: Int) = pages[position]
}
