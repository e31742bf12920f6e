package signup.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import i.q.x;

import io.uployal.dulindelivery.R;

import l.s.b.p_2;

import app.client.core.common.AppUtilsKt;
import app.client.core.presentation.screens.Resource;
import app.client.core.presentation.screens.auth.AuthEvent;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;

public final class SignUpEventObserver<T> implements x {
    public final SignUpFragment fragment;

    public SignUpEventObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    /**
     * Maps each Resource state to one screen reaction. Any other Resource type does nothing.
     */
    public final void d(Object obj) {
        Resource resource = (Resource) obj;
        if (resource instanceof Resource.Loaded) {
            this.fragment.hideLoadingDialog();
        } else if (resource instanceof Resource.Loading) {
            SignUpFragment.access$showLoadingDialog(this.fragment);
        } else if (resource instanceof Resource.Event) {
            // The content is cast to AuthEvent, so content of any other type throws
            // ClassCastException here.
            AuthEvent event = (AuthEvent) ((Resource.Event) resource).content;
            if (event instanceof AuthEvent.SmsCodeSent) {
                SignUpFragment signUpFragment = this.fragment;
                Toast currentToast = signUpFragment.toast;
                Context context = signUpFragment.requireContext();
                p_2.e(context, "requireContext()");
                // The previous toast is passed in and the returned one is stored, so the fragment
                // tracks a single current toast.
                signUpFragment.toast = AppUtilsKt.showToast(currentToast, context, this.fragment.J(R.string.sign_up_alert_message_sms_code_sent));
            } else if (event instanceof SignUpNavigationEvent.Completed) {
                // Any other AuthEvent type is ignored.
                SignUpFragment.access$enqueueConsumerSync(this.fragment);
            }
        } else if (resource instanceof Resource.Failure) {
            SignUpFragment signUpFragment2 = this.fragment;
            Resource.Failure failure = (Resource.Failure) resource;
            Context context2 = signUpFragment2.requireContext();
            p_2.e(context2, "requireContext()");
            // The failure text is resolved through the context. No button labels or callback are
            // given.
            signUpFragment2.showErrorDialog(failure.getMessage(context2), null, null, null);
        }
    }
}
