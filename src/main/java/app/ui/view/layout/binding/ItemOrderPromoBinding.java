/*
 * A bare LayoutBinding subclass with no cached views, no variables and an empty executeBindings.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_order_promo. */
public class ItemOrderPromoBinding extends LayoutBinding {

    public ItemOrderPromoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
