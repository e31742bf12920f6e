/*
 * Passes the component and root to LayoutBinding and adds nothing, so it takes no variables and
 * caches no views.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_referral_system_onboarding. */
public class FragmentReferralSystemOnboardingBinding extends LayoutBinding {

    public FragmentReferralSystemOnboardingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
