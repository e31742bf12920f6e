/*
 * Binds layout/fragment_cart with no view fields. The constructor only forwards the component and
 * root.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_cart. */
public class FragmentCartBinding extends LayoutBinding {

    public FragmentCartBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
