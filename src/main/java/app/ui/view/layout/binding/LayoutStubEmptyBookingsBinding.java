/*
 * A plain LayoutBinding subclass. Unlike the empty-page stub it has no visibility helper, so
 * callers use getRoot().
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_bookings. */
public class LayoutStubEmptyBookingsBinding extends LayoutBinding {

    public LayoutStubEmptyBookingsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
