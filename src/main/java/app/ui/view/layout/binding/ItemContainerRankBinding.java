/*
 * A thin LayoutBinding subclass whose only job is to pass the component and root to the base
 * constructor.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_container_rank. */
public class ItemContainerRankBinding extends LayoutBinding {

    public ItemContainerRankBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
