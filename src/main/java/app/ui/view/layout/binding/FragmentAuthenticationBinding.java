/*
 * Looks up the authentication form's views once, in the constructor, and exposes them as final
 * fields for the screen to use.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_authentication. */
public class FragmentAuthenticationBinding extends LayoutBinding {

    public final EditText loginEditText;
    public final TextView errorText;
    /**
     * Typed only as View, so callers get View methods such as visibility and click listeners, not
     * a narrower widget API.
     */
    public final View loadingContainer;
    public final View authenticateButton;

    public FragmentAuthenticationBinding(DataBindingComponent component, View root) {
        super(component, root);
        loginEditText = root.findViewById(R.id.login_edit_text);
        errorText = root.findViewById(R.id.error_text);
        loadingContainer = root.findViewById(R.id.loading_container);
        authenticateButton = root.findViewById(R.id.authenticate_button);
    }
}
