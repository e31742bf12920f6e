/*
 * Constructor only; the code holding this stub shows or hides it on getRoot().
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_cart. */
public class LayoutStubEmptyCartBinding extends LayoutBinding {

    public LayoutStubEmptyCartBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
