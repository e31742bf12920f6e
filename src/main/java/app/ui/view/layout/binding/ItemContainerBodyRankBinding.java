/*
 * Carries just the root through LayoutBinding. Views are not cached here, so callers look them up
 * themselves.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_container_body_rank. */
public class ItemContainerBodyRankBinding extends LayoutBinding {

    public ItemContainerBodyRankBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
