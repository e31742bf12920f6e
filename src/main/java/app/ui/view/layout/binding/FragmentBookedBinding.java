/*
 * Binds layout/fragment_booked without view fields, passing the component and root to the parent
 * binding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_booked. */
public class FragmentBookedBinding extends LayoutBinding {

    public FragmentBookedBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
