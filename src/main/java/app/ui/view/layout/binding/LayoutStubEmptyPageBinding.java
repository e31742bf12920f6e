/*
 * A plain LayoutBinding plus one visibility helper for the stub.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_page. */
public class LayoutStubEmptyPageBinding extends LayoutBinding {

    public LayoutStubEmptyPageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    /**
     * Applies to the root itself, so View.GONE also frees the stub's layout space, while
     * View.INVISIBLE keeps it.
     */
    public void setStubVisibility(int visibility) {
        getRoot().setVisibility(visibility);
    }
}
