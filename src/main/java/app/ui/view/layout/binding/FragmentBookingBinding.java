package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_booking. */
public class FragmentBookingBinding extends LayoutBinding {

    public FragmentBookingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
