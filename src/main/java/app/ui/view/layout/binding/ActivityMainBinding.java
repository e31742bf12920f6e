/*
 * Binds the main activity layout and exposes its top toolbar and bottom navigation, each found by
 * id in the root when the binding is built.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.uployal.dulindelivery.R;

/** Binding of layout/activity_main. */
public class ActivityMainBinding extends LayoutBinding {

    public final MaterialToolbar topBar;
    public final BottomNavigationView bottomBar;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the layout has no such id, and the field then stays null.
        topBar = root.findViewById(R.id.top_bar);
        bottomBar = root.findViewById(R.id.bottom_bar);
    }
}
