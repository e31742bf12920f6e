/*
 * Supplies a tab setup step that does nothing, shared as one instance when the onboarding tab
 * strip is tied to its pager.
 */
package ua.com.wl.presentation.screens.onboarding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Leaves every tab as it is
public final class NoOpTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final NoOpTabConfigurator INSTANCE = new NoOpTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
