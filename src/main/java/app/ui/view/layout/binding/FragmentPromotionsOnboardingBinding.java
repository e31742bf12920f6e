/*
 * Nothing beyond LayoutBinding: the base tags the root, accepts no variable and keeps no pending
 * bindings.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_promotions_onboarding. */
public class FragmentPromotionsOnboardingBinding extends LayoutBinding {

    public FragmentPromotionsOnboardingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
