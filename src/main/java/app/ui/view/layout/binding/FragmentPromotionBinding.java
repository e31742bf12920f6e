package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_promotion. */
public class FragmentPromotionBinding extends LayoutBinding {

    public FragmentPromotionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
