/*
 * Shows the profile view model's data. setVariable stores the model and invalidates. bind reads
 * the model's profile LiveData, registers it in slot 0 and copies five fields into their text
 * views. The labels and edit buttons beside each field are only cached for callers, and no
 * listeners are attached here. A null model, LiveData or profile clears all five texts.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.core.shared.common.data.remote.models.consumer.profile.Profile;
import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.profile.ProfileFragmentVM;

/** Binding of layout/fragment_profile: shows the view model's profile (variable 8). */
public class FragmentProfileBinding extends LiveDataBinding {

    public final View helloFirstNameLayout;
    public final View firstNameButton;
    public final View helloFamilyNameLayout;
    public final View familyNameButton;
    public final View helloEmailLayout;
    public final View emailButton;
    public final View helloGenderLayout;
    public final View genderButton;
    public final View helloBirthDateLayout;
    public final View birthDateButton;
    public final TextView firstNameTextView;
    public final TextView familyNameTextView;
    public final TextView emailTextView;
    public final TextView genderTextView;
    public final TextView birthDateTextView;

    private ProfileFragmentVM viewModel;

    public FragmentProfileBinding(DataBindingComponent component, View root) {
        // The 1 passed up matches the single registration slot, 0, that bind uses.
        super(component, root, 1);
        helloFirstNameLayout = root.findViewById(R.id.hello_first_name_layout);
        firstNameButton = root.findViewById(R.id.first_name_button);
        helloFamilyNameLayout = root.findViewById(R.id.hello_family_name_layout);
        familyNameButton = root.findViewById(R.id.family_name_button);
        helloEmailLayout = root.findViewById(R.id.hello_email_layout);
        emailButton = root.findViewById(R.id.email_button);
        helloGenderLayout = root.findViewById(R.id.hello_gender_layout);
        genderButton = root.findViewById(R.id.gender_button);
        helloBirthDateLayout = root.findViewById(R.id.hello_birth_date_layout);
        birthDateButton = root.findViewById(R.id.birth_date_button);
        firstNameTextView = root.findViewById(R.id.first_name_text_view);
        familyNameTextView = root.findViewById(R.id.family_name_text_view);
        emailTextView = root.findViewById(R.id.email_text_view);
        genderTextView = root.findViewById(R.id.gender_text_view);
        birthDateTextView = root.findViewById(R.id.birth_date_text_view);
        // Tags the root under R.id.dataBinding, the tag DataBindingUtil.getBinding reads, so the
        // binding can be recovered from its view.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable 8 is accepted. The value is cast to ProfileFragmentVM, and null is allowed
        // because bind checks viewModel before using it.
        if (variableId != 8) return false;
        viewModel = (ProfileFragmentVM) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void bind() {
        LiveData<Profile> profileLiveData = viewModel != null ? viewModel.getProfileData() : null;
        // Registration runs on every bind. If the model returns a different LiveData, slot 0
        // follows it, and a null model clears the slot.
        updateLiveDataRegistration(0, profileLiveData);
        Profile profile = profileLiveData != null ? profileLiveData.getValue() : null;
        firstNameTextView.setText(profile != null ? profile.getFirstName() : null);
        familyNameTextView.setText(profile != null ? profile.getFamilyName() : null);
        emailTextView.setText(profile != null ? profile.getEmail() : null);
        // Gender shows the enum constant's declared name through name(). A missing gender leaves
        // the text empty, just as a missing profile does.
        genderTextView.setText(profile != null && profile.getGender() != null ? profile.getGender().name() : null);
        birthDateTextView.setText(profile != null ? profile.getBirthDate() : null);
    }
}
