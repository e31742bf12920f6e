package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_page. */
public class LayoutStubEmptyPageBinding2 extends LayoutBinding {

    public LayoutStubEmptyPageBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setStubVisibility(int visibility) {
        getRoot().setVisibility(visibility);
    }
}
