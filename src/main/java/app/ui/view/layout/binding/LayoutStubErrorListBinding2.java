package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_error_list. */
public class LayoutStubErrorListBinding2 extends LayoutBinding {

    public LayoutStubErrorListBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
