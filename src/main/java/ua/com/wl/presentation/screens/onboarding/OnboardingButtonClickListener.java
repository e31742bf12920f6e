/*
 * Handles clicks on the onboarding skip and next buttons, choosing its behaviour from the action
 * code set at construction. Skip goes straight to the main screen. Next walks the five pager
 * pages, asks for location access on the third page and leaves for the main screen from the last.
 */
package ua.com.wl.presentation.screens.onboarding;

import android.view.View;

/**
 * One class serves both buttons of the onboarding pager.
 */
public final class OnboardingButtonClickListener implements View.OnClickListener {
    public final OnboardingViewPagerFragment target;

    // 0 skips the onboarding, 1 moves on from the current page
    public final int action;

    public OnboardingButtonClickListener(int action, OnboardingViewPagerFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OnboardingViewPagerFragment.navigateToMain(this.target);
                return;
            case 1:
                int currentItem = OnboardingViewPagerFragment.getViewPager(this.target).getCurrentItem();
                // Next button mapping: page 0 goes to 1, page 1 to 2, page 3 to 4 and page 4 to
                // the main screen; any other page does nothing.
                if (currentItem != 0) {
                    int nextItem = 2;
                    if (currentItem != 1) {
                        if (currentItem == 2) {
                            // Page 2 does not turn the page here; the permission callback in the
                            // fragment moves to page 3 once the user answers.
                            this.target.permissionLauncher.launch(OnboardingViewPagerFragment.LOCATION_PERMISSIONS, null);
                            return;
                        }
                        nextItem = 4;
                        if (currentItem != 3) {
                            if (currentItem != 4) {
                                return;
                            }
                            OnboardingViewPagerFragment.navigateToMain(this.target);
                            return;
                        }
                    }
                    OnboardingViewPagerFragment.getViewPager(this.target).setCurrentItem(nextItem);
                    return;
                }
                OnboardingViewPagerFragment.getViewPager(this.target).setCurrentItem(1);
                return;
            default:
                throw null;
        }
    }
}
