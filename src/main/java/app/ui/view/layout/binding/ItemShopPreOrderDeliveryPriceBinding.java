/*
 * Adds no members to LayoutBinding, so no value is bound and any view comes from getRoot().
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_shop_pre_order_delivery_price. */
public class ItemShopPreOrderDeliveryPriceBinding extends LayoutBinding {

    public ItemShopPreOrderDeliveryPriceBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
