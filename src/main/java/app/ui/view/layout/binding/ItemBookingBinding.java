/*
 * Relies wholly on LayoutBinding: it caches no views, accepts no variable and never executes
 * bindings.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_booking. */
public class ItemBookingBinding extends LayoutBinding {

    public ItemBookingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
