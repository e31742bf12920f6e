/*
 * Forwards to LayoutBinding with no fields, so the stub's root, reached through getRoot(), is its
 * only handle.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_news_feed. */
public class LayoutStubEmptyNewsFeedBinding extends LayoutBinding {

    public LayoutStubEmptyNewsFeedBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
