/*
 * A bare LayoutBinding subclass: the base tags the root, and callers look up every view
 * themselves.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_menu_onboarding. */
public class FragmentMenuOnboardingBinding extends LayoutBinding {

    public FragmentMenuOnboardingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
