/*
 * Caches the sign-up form: a city text input layout, a city autocomplete field, the name and code
 * inputs, a terms checkbox and the submit button. No variable is bound, so field values and the
 * checkbox state are read from these views directly. codeEditText shares its id with the sign-in
 * binding, but each lookup searches only its own root.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_sign_up. */
public class FragmentSignUpBinding extends LayoutBinding {

    public final TextInputLayout cityLayout;
    public final AutoCompleteTextView cityView;
    public final EditText nameEditText;
    public final EditText codeEditText;
    public final CheckBox termsCheckBox;
    public final View signUpButton;

    public FragmentSignUpBinding(DataBindingComponent component, View root) {
        super(component, root);
        cityLayout = root.findViewById(R.id.city_layout);
        cityView = root.findViewById(R.id.city_view);
        nameEditText = root.findViewById(R.id.name_edit_text);
        codeEditText = root.findViewById(R.id.code_edit_text);
        termsCheckBox = root.findViewById(R.id.terms_check_box);
        signUpButton = root.findViewById(R.id.sign_up_button);
    }
}
