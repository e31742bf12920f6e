/*
 * Caches the code input, the resend text and the sign-in button found under the root. Nothing is
 * bound, so the entered code is read straight from codeEditText, and the holder wires the clicks.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_sign_in. */
public class FragmentSignInBinding extends LayoutBinding {

    public final EditText codeEditText;
    public final TextView resendTextView;
    public final View signInButton;

    public FragmentSignInBinding(DataBindingComponent component, View root) {
        super(component, root);
        codeEditText = root.findViewById(R.id.code_edit_text);
        resendTextView = root.findViewById(R.id.resend_text_view);
        signInButton = root.findViewById(R.id.sign_in_button);
    }
}
