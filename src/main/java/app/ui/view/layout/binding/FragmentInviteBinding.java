/*
 * Caches the invite screen's views and, unlike its LayoutBinding base, accepts one variable,
 * handing the view model a way to read the entered code.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.referral.invite.InviteFragmentVM;

/** Binding of layout/fragment_invite. */
public class FragmentInviteBinding extends LayoutBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final TextView inviteCodeView;
    public final View copyCodeView;
    public final View continueButton;

    public FragmentInviteBinding(DataBindingComponent component, View root) {
        super(component, root);
        coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        inviteCodeView = root.findViewById(R.id.invite_code_view);
        copyCodeView = root.findViewById(R.id.copy_code_view);
        continueButton = root.findViewById(R.id.continue_button);
    }

    /** Variable 8, the view model, reads the code typed in inviteCodeView. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Other ids are refused. Id 8 needs a non-null InviteFragmentVM. The lambda reads
        // inviteCodeView on every call, so the model gets the current text, not a copy taken when
        // the variable was set.
        if (variableId != 8) return false;
        ((InviteFragmentVM) value).setInviteCode(() -> inviteCodeView.getText().toString());
        return true;
    }
}
