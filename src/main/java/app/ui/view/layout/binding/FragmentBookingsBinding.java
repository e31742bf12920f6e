/*
 * Binds layout/fragment_bookings with no view fields, only handing the component and root to
 * LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_bookings. */
public class FragmentBookingsBinding extends LayoutBinding {

    public FragmentBookingsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
