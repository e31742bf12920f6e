package signup.ui.listeners;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.WorkInfo;

import i.q.x;

import io.uployal.dulindelivery.R;

import l.s.b.p_2;

import support.ext.common.work.info.FlowUtils;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment$observeWorker$1$1;

public final class WorkInfoObserver<T> implements x {
    public final SignUpFragment fragment;

    public WorkInfoObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    /**
     * A null WorkInfo is ignored. Any finished state hides the loader first, before the branches
     * below run.
     */
    public final void d(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        if (workInfo != null) {
            if (FlowUtils.isFinished(workInfo)) {
                this.fragment.hideLoadingDialog();
            }
            // These branches are exclusive: running shows the loader, success moves to onboarding,
            // failure shows an error dialog.
            if (FlowUtils.isInProgress(workInfo)) {
                SignUpFragment.access$showLoadingDialog(this.fragment);
            } else if (FlowUtils.isSucceeded(workInfo)) {
                SignUpFragment signUpFragment = this.fragment;
                p_2.g(signUpFragment, "$this$findNavController");
                NavController navController = NavHostFragment.findNavController(signUpFragment);
                p_2.c(navController, "NavHostFragment.findNavController(this)");
                navController.h(R.id.action_signUpFragment_to_onboardingViewPagerFragment, null);
            } else if (FlowUtils.isFailed(workInfo)) {
                String errorMessage = FlowUtils.getOutputString(workInfo, "error_msg");
                // A failure without an error_msg output shows no dialog at all, so no retry is
                // offered.
                if (errorMessage != null) {
                    SignUpFragment signUpFragment = this.fragment;
                    signUpFragment.showErrorDialog(errorMessage, signUpFragment.J(R.string.action_close), this.fragment.J(R.string.action_retry), new SignUpFragment$observeWorker$1$1(this));
                }
            }
        }
    }
}
