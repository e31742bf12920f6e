/*
 * Keeps the root and nothing else; setVariable returns false for every id, as it does in
 * LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_html_text. */
public class ItemHtmlTextBinding extends LayoutBinding {

    public ItemHtmlTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
