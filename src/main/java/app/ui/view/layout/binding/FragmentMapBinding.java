/*
 * Only forwards to LayoutBinding, so this screen's views are reached from getRoot() and nothing is
 * bound.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_map. */
public class FragmentMapBinding extends LayoutBinding {

    public FragmentMapBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
