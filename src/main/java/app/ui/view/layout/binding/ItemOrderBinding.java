/*
 * Only the root is kept, through LayoutBinding, which accepts no variable for this layout.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_order. */
public class ItemOrderBinding extends LayoutBinding {

    public ItemOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
