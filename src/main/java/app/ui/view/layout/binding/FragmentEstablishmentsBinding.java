package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_establishments. */
public class FragmentEstablishmentsBinding extends LayoutBinding {

    public FragmentEstablishmentsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
