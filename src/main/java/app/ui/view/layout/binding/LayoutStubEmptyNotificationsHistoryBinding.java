/*
 * Adds nothing to LayoutBinding; the root it tags is the only handle callers get for toggling this
 * stub.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stub_empty_notifications_history. */
public class LayoutStubEmptyNotificationsHistoryBinding extends LayoutBinding {

    public LayoutStubEmptyNotificationsHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
