/*
 * Adds nothing over LayoutBinding; the component and root view are passed straight to the base
 * class constructor.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_promotions. */
public class LayoutStubEmptyPromotionsBinding extends LayoutBinding {

    public LayoutStubEmptyPromotionsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
