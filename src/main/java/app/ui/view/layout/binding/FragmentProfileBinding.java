package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_profile. */
public class FragmentProfileBinding extends LayoutBinding {

    public FragmentProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
