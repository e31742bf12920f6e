package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_ranks. */
public class FragmentRanksBinding extends LayoutBinding {

    public FragmentRanksBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
