/*
 * Data binding for the chains fragment layout. The constructor gives the base class no local
 * fields, plus the recycler view and swipe refresh layout, and looks up the chain shops text and
 * confirm button by id. setVariable accepts only variable id 8, casting it to the view model and
 * rejecting any other id. Nothing is bound on execute, field changes are never reported, and
 * pending bindings are always false.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.chains.ChainsFragmentVM;

/** Binding of layout/fragment_chains: variable 8 is the view model. */
public class ChainsFragmentBindingImpl extends ChainsFragmentBinding {

    public final TextView chainShopsText;
    public final View confirmButton;

    public ChainsFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.recycler_view), root.findViewById(R.id.swipe_refresh_layout));
        chainShopsText = root.findViewById(R.id.chain_shops_text);
        confirmButton = root.findViewById(R.id.confirm_button);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 8) return false;
        viewModel = (ChainsFragmentVM) value;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
