package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_book. */
public class FragmentBookBinding extends LayoutBinding {

    public FragmentBookBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
