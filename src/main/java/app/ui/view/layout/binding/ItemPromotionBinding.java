package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_promotion. */
public class ItemPromotionBinding extends LayoutBinding {

    public ItemPromotionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
