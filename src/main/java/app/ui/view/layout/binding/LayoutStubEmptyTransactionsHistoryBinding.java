/*
 * Holds no views and no logic of its own, so all state and behaviour come from LayoutBinding
 * through the super call.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_transactions_history. */
public class LayoutStubEmptyTransactionsHistoryBinding extends LayoutBinding {

    public LayoutStubEmptyTransactionsHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
