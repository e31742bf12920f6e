/*
 * Keeps only the root through LayoutBinding; there are no view fields and no variables, and
 * executeBindings does nothing.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_news_feed. */
public class FragmentNewsFeedBinding extends LayoutBinding {

    public FragmentNewsFeedBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
