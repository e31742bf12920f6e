/*
 * Binds layout/fragment_faq with no view fields, forwarding the component and root to
 * LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_faq. */
public class FragmentFaqBinding extends LayoutBinding {

    public FragmentFaqBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
