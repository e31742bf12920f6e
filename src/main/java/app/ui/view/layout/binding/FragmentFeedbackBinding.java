/*
 * Prefills the feedback form's name and e-mail from the view model and leaves the message field to
 * the user. setVariable only stores the view model and invalidates. The LiveData are registered in
 * bind, in slots 0 and 1, each time it runs, so the current view model's name and e-mail are the
 * ones tracked.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM;

/** Binding of layout/fragment_feedback: fills name and e-mail from the view model (variable 8). */
public class FragmentFeedbackBinding extends LiveDataBinding {

    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText messageInput;
    public final View sendButton;

    private FeedbackFragmentVM viewModel;
    /**
     * The last values written into the fields. Each is null until its first fill.
     */
    private String boundName;
    private String boundEmail;

    public FragmentFeedbackBinding(DataBindingComponent component, View root) {
        // The 2 matches slots 0 and 1, which bind uses.
        super(component, root, 2);
        nameInput = root.findViewById(R.id.name_input);
        emailInput = root.findViewById(R.id.email_input);
        messageInput = root.findViewById(R.id.message_input);
        sendButton = root.findViewById(R.id.send_button);
        // The root carries this binding as its tag under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable 8 is taken, and nothing is registered here.
        if (variableId != 8) return false;
        viewModel = (FeedbackFragmentVM) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void bind() {
        // With no view model both are null, so slots 0 and 1 get null and the fields stay as they
        // are.
        LiveData<String> name = viewModel != null ? viewModel.getUserName() : null;
        LiveData<String> email = viewModel != null ? viewModel.getUserEmail() : null;
        updateLiveDataRegistration(0, name);
        updateLiveDataRegistration(1, email);
        String nameValue = name != null ? name.getValue() : null;
        String emailValue = email != null ? email.getValue() : null;
        // A field is filled only when its value changed, so text typed meanwhile stays
        if (nameValue != null && !nameValue.equals(boundName)) nameInput.setText(boundName = nameValue);
        // A null value never empties a field. If the e-mail goes from value A to null, A stays in
        // the field and in boundEmail, so a later A is not written again.
        if (emailValue != null && !emailValue.equals(boundEmail)) emailInput.setText(boundEmail = emailValue);
    }
}
