package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_novelty_offers. */
public class FragmentNoveltyOffersBinding extends LayoutBinding {

    public FragmentNoveltyOffersBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
