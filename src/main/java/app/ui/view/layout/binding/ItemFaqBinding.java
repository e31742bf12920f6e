/*
 * No fields or overrides; everything, including the no-op executeBindings, comes from
 * LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_faq. */
public class ItemFaqBinding extends LayoutBinding {

    public ItemFaqBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
