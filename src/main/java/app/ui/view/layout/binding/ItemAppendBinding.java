/*
 * Adds no members to LayoutBinding, so any view under it is reached through getRoot().
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_append. */
public class ItemAppendBinding extends LayoutBinding {

    public ItemAppendBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
