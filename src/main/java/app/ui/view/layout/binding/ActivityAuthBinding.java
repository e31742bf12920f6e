/*
 * Binds layout/activity_auth with no view fields of its own, passing the component and root up to
 * LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_auth. */
public class ActivityAuthBinding extends LayoutBinding {

    public ActivityAuthBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
