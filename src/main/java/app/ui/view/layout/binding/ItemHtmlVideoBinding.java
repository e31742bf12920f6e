/*
 * A plain LayoutBinding: invalidateAll does nothing, and hasPendingBindings is always false for
 * it.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_html_video. */
public class ItemHtmlVideoBinding extends LayoutBinding {

    public ItemHtmlVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
