/*
 * Maps each state of the sign-up request resource onto the fragment. Ready hides the loading
 * dialog and Loading shows it. Success reacts to the carried AuthEvent, and Error opens an error
 * dialog with the resource's message. Success events other than SmsCodeSent and Completed are
 * ignored.
 */
package signup.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import io.uployal.dulindelivery.R;

import app.shared.core.common.AppUtilsKt;
import app.ui.state.Resource;
import app.client.core.presentation.screens.auth.AuthEvent;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;

public final class SignUpEventObserver implements Observer {
    public final SignUpFragment fragment;

    public SignUpEventObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource instanceof Resource.Ready) {
            this.fragment.hideLoadingDialog();
        } else if (resource instanceof Resource.Loading) {
            this.fragment.showLoadingDialog();
        } else if (resource instanceof Resource.Success) {
            // Success data must be an AuthEvent; anything else fails this cast.
            AuthEvent event = (AuthEvent) ((Resource.Success) resource).getData();
            if (event instanceof AuthEvent.SmsCodeSent) {
                SignUpFragment signUpFragment = this.fragment;
                Toast currentToast = signUpFragment.toast;
                Context context = signUpFragment.requireContext();
                // The returned toast replaces the stored one, so the next notice is handed the
                // toast shown before it.
                signUpFragment.toast = AppUtilsKt.showToast(currentToast, context, this.fragment.getString(R.string.sign_up_alert_message_sms_code_sent));
            } else if (event instanceof SignUpNavigationEvent.Completed) {
                // Completion starts the consumer sync, the same call WorkInfoObserver repeats from
                // its retry button.
                this.fragment.enqueueConsumerSync();
            }
        } else if (resource instanceof Resource.Error) {
            SignUpFragment signUpFragment = this.fragment;
            Resource.Error failure = (Resource.Error) resource;
            Context context = signUpFragment.requireContext();
            // Only the message is given and the other dialog arguments are null. WorkInfoObserver,
            // by contrast, passes close and retry labels and a retry callback.
            signUpFragment.showErrorDialog(failure.getMessage(context), null, null, null);
        }
    }
}
