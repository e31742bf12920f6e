/*
 * Forwards to LayoutBinding and adds nothing, so the binding work is done by whoever holds it.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_pre_order. */
public class ItemPreOrderBinding extends LayoutBinding {

    public ItemPreOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
