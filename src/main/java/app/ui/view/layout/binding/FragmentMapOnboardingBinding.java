/*
 * Forwards straight to LayoutBinding; it caches no views, refuses every variable and never rebinds
 * anything.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_map_onboarding. */
public class FragmentMapOnboardingBinding extends LayoutBinding {

    public FragmentMapOnboardingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
