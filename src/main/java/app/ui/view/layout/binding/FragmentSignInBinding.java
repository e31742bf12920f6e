package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_sign_in. */
public class FragmentSignInBinding extends LayoutBinding {

    public FragmentSignInBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
