/*
 * Only forwards to LayoutBinding. No value is bound here, so the holder sets the views itself.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_list_separator_date. */
public class ItemListSeparatorDateBinding extends LayoutBinding {

    public ItemListSeparatorDateBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
