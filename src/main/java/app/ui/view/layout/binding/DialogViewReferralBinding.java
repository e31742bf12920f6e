/*
 * Binds layout/dialog_view_referral with no view fields. The constructor only hands the component
 * and root to LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/dialog_view_referral. */
public class DialogViewReferralBinding extends LayoutBinding {

    public DialogViewReferralBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
