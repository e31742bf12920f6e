/*
 * An empty LayoutBinding subclass; its views are looked up from getRoot(), and no data is bound.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_push_onboarding. */
public class FragmentPushOnboardingBinding extends LayoutBinding {

    public FragmentPushOnboardingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
