/*
 * Adds nothing to LayoutBinding, so no views are cached and no data is bound.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_image. */
public class ItemImageBinding extends LayoutBinding {

    public ItemImageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
