/*
 * Adds nothing to LayoutBinding: no views are cached and no variable is taken, so callers work
 * through getRoot().
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_loyalty_onboarding. */
public class FragmentLoyaltyOnboardingBinding extends LayoutBinding {

    public FragmentLoyaltyOnboardingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
