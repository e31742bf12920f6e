/*
 * Binds layout/fragment_about_developer without any view fields. Construction only passes the
 * component and root upward.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_about_developer. */
public class FragmentAboutDeveloperBinding extends LayoutBinding {

    public FragmentAboutDeveloperBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
