package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_invite. */
public class FragmentInviteBinding2 extends LayoutBinding {

    public FragmentInviteBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
