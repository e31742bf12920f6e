/*
 * Binds layout/fragment_card with no fields, passing the component and root to LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_card. */
public class FragmentCardBinding extends LayoutBinding {

    public FragmentCardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
