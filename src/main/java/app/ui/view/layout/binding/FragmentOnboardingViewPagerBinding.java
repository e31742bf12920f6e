/*
 * Caches the onboarding pager, its tab strip and the skip and next controls found under the root.
 * nextButton is typed as MaterialButton, so its button API is reachable without a cast; skipButton
 * stays a plain View. Linking tabs to pages and handling clicks are left to the code that holds
 * the binding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_onboarding_view_pager. */
public class FragmentOnboardingViewPagerBinding extends LayoutBinding {

    public final ViewPager2 onboardingViewPager;
    public final TabLayout tabLayoutPager;
    public final View skipButton;
    public final MaterialButton nextButton;

    public FragmentOnboardingViewPagerBinding(DataBindingComponent component, View root) {
        super(component, root);
        onboardingViewPager = root.findViewById(R.id.onboarding_view_pager);
        tabLayoutPager = root.findViewById(R.id.tab_layout_pager);
        skipButton = root.findViewById(R.id.skip_button);
        nextButton = root.findViewById(R.id.next_button);
    }
}
