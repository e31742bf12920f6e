/*
 * Wraps the root through LayoutBinding only, so any child view must be found from getRoot().
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_html_image. */
public class ItemHtmlImageBinding extends LayoutBinding {

    public ItemHtmlImageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
