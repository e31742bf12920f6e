/*
 * Binds layout/fragment_article with no fields of its own, passing the component and root to
 * LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_article. */
public class FragmentArticleBinding extends LayoutBinding {

    public FragmentArticleBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
