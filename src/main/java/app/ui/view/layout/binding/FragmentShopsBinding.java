package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_shops. */
public class FragmentShopsBinding extends LayoutBinding {

    public FragmentShopsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
