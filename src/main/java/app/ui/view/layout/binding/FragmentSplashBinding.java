package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_splash. */
public class FragmentSplashBinding extends LayoutBinding {

    public FragmentSplashBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
