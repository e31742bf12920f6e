/*
 * Drives the fragment from the state of a WorkManager job. Finished work hides the loading dialog
 * and running work shows it. Success navigates to onboarding, and failure with an error message
 * opens a dialog whose retry enqueues the consumer sync again.
 */
package signup.ui.listeners;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.WorkInfo;

import kotlin.Unit;

import androidx.lifecycle.Observer;

import io.uployal.dulindelivery.R;

import support.ext.common.work.info.WorkInfoStates;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;

public final class WorkInfoObserver implements Observer {
    public final SignUpFragment fragment;

    public WorkInfoObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    public final void onChanged(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        // A null emission is ignored.
        if (workInfo != null) {
            // Checked apart from the chain below, so one finished state can both hide the dialog
            // and then navigate or show the error.
            if (WorkInfoStates.isFinished(workInfo)) {
                this.fragment.hideLoadingDialog();
            }
            if (WorkInfoStates.isInProgress(workInfo)) {
                this.fragment.showLoadingDialog();
            } else if (WorkInfoStates.isSucceeded(workInfo)) {
                SignUpFragment signUpFragment = this.fragment;
                NavController navController = NavHostFragment.findNavController(signUpFragment);
                navController.navigate(R.id.action_signUpFragment_to_onboardingViewPagerFragment, null);
            } else if (WorkInfoStates.isFailed(workInfo)) {
                String errorMessage = WorkInfoStates.getOutputString(workInfo, "error_msg");
                // A failure without an error_msg output opens no dialog.
                if (errorMessage != null) {
                    SignUpFragment signUpFragment = this.fragment;
                    signUpFragment.showErrorDialog(errorMessage, signUpFragment.getString(R.string.action_close), this.fragment.getString(R.string.action_retry), dialog -> {
                        // The callback returns Unit because the dialog takes a Kotlin function.
                        this.fragment.enqueueConsumerSync();
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }
}
