/*
 * Binds the stub layout and exposes its root view a second time as stubRoot, a final field set
 * once in the constructor.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/stub_layout. */
public class StubLayoutBinding extends LayoutBinding {

    public final View stubRoot;

    public StubLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        stubRoot = root;
    }
}
