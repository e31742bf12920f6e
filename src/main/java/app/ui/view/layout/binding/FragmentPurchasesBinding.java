/*
 * Inherits all behaviour from LayoutBinding, so no view is cached and every setVariable call
 * returns false.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_purchases. */
public class FragmentPurchasesBinding extends LayoutBinding {

    public FragmentPurchasesBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
