/*
 * The constructor forwards to LayoutBinding. There are no view fields, so callers reach children
 * through getRoot().
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_offer_promo. */
public class ItemOfferPromoBinding extends LayoutBinding {

    public ItemOfferPromoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
