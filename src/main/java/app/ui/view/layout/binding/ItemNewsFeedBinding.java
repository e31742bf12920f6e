/*
 * Passes through to LayoutBinding, which tags the root and binds no variables or views.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_news_feed. */
public class ItemNewsFeedBinding extends LayoutBinding {

    public ItemNewsFeedBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
