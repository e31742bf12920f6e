/*
 * Same shape as the other bare bindings: a constructor only, with LayoutBinding supplying every
 * override.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_news_feed_home. */
public class ItemNewsFeedHomeBinding extends LayoutBinding {

    public ItemNewsFeedHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
