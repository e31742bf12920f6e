/*
 * A binding with no fields or setters of its own; the constructor only hands the component and
 * root view to LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_pre_orders. */
public class LayoutStubEmptyPreOrdersBinding extends LayoutBinding {

    public LayoutStubEmptyPreOrdersBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
