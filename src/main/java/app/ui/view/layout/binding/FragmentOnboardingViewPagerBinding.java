package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_onboarding_view_pager. */
public class FragmentOnboardingViewPagerBinding extends LayoutBinding {

    public FragmentOnboardingViewPagerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
