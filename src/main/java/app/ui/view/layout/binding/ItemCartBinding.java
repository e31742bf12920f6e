/*
 * Constructor only: LayoutBinding tags the root, refuses every variable and never has pending
 * bindings.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_cart. */
public class ItemCartBinding extends LayoutBinding {

    public ItemCartBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
