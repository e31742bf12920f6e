/*
 * Binds the pre-order screen's layout without data expressions. It finds each view by id, hands
 * them to the base constructor and only records the view model when variable 8 is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM;

/** Binding of layout/pre_order_fragment: the screen writes its views itself; variable 8 is the view model. */
public class PreOrderFragmentBindingImpl extends PreOrderFragmentBinding {

    public PreOrderFragmentBindingImpl(DataBindingComponent component, View root) {
        // Zero local fields, because nothing in the layout is observed. The views go to the base
        // in the order its constructor expects.
        super(component, root, 0,
                root.findViewById(R.id.title_text_view), root.findViewById(R.id.subtitle_text_view),
                root.findViewById(R.id.confirm_button), root.findViewById(R.id.image_view),
                root.findViewById(R.id.linear_layout), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.scroll_view), root.findViewById(R.id.swipe_refresh_layout));
        // Tags root with this binding, so the binding can be found again from the view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (variableId == 8) {
            viewModel = (PreOrderFragmentVM) value;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty: no view is written from the view model. invalidateAll and hasPendingBindings agree
     * with this, so no rebind is ever queued.
     */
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
