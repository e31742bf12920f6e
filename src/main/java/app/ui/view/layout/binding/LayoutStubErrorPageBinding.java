package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_error_page. */
public class LayoutStubErrorPageBinding extends LayoutBinding {

    public LayoutStubErrorPageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
