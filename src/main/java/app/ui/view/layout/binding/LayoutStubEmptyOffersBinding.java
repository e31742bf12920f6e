/*
 * A bare LayoutBinding with no cached views and no variables, and nothing happens on
 * invalidateAll.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_offers. */
public class LayoutStubEmptyOffersBinding extends LayoutBinding {

    public LayoutStubEmptyOffersBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
