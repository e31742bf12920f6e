/*
 * Fills the error-list stub: setState writes a message into its error_text view, and
 * setStubVisibility shows or hides the whole root.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.client.core.ui.offers.LoadState;
import io.uployal.dulindelivery.R;

/** Binding of layout/layout_stub_error_list. */
public class LayoutStubErrorListBinding extends LayoutBinding {

    public LayoutStubErrorListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    /** Shows the error's message, or the plain one. */
    public void setState(LoadState state) {
        TextView text = getRoot().findViewById(R.id.error_text);
        // Only a LoadState.Error carries a message; any other state, or an error whose message is
        // null, falls back to the string resource.
        String message = state instanceof LoadState.Error ? ((LoadState.Error) state).getError().getMessage() : null;
        text.setText(message != null ? message : getRoot().getContext().getString(R.string.stub_text_error_list));
    }

    public void setStubVisibility(int visibility) {
        getRoot().setVisibility(visibility);
    }
}
