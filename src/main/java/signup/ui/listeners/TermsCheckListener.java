/*
 * Forwards each change of the terms checkbox to the view model's uiEvents flow, as a TermsAccepted
 * action carrying the new checked state.
 */
package signup.ui.listeners;

import android.widget.CompoundButton;

import app.client.core.presentation.screens.UiAction;

import kotlinx.coroutines.flow.MutableStateFlow;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SignUpFragment fragment;

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SignUpFragmentVM signUpFragmentVM = this.fragment.viewModel;
        // When the view model or its flow is missing, the change is dropped, not queued for later.
        if (signUpFragmentVM != null) {
            MutableStateFlow<UiAction> uiEvents = signUpFragmentVM.uiEvents;
            if (uiEvents != null) {
                uiEvents.setValue(new SignUpAction.TermsAccepted(isChecked));
            }
        }
    }

    public TermsCheckListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }
}
