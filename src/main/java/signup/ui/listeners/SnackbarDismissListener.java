/*
 * Click handler that dismisses the Snackbar given at construction, whatever view was clicked.
 */
package signup.ui.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public final void onClick(View view) {
        this.snackbar.dismiss();
    }

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
