/*
 * Nothing of its own; LayoutBinding refuses variables and never schedules any binding work.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_rank. */
public class ItemRankBinding extends LayoutBinding {

    public ItemRankBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
