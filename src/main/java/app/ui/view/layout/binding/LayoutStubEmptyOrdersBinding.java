/*
 * A constructor-only LayoutBinding; its holder sets this stub's visibility through getRoot().
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_orders. */
public class LayoutStubEmptyOrdersBinding extends LayoutBinding {

    public LayoutStubEmptyOrdersBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
