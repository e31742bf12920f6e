package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_authentication. */
public class FragmentAuthenticationBinding extends LayoutBinding {

    public FragmentAuthenticationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
