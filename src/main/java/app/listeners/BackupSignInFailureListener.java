/*
 * Reacts to a failed sign-in task by logging the exception and putting the backup screen into its
 * disconnected state. The add-backup button is disabled, the progress bar is stopped and hidden,
 * and a long snackbar offers a retry that hands control back to the activity's retrySignIn through
 * BackupRetryListener.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.alvania.goalsavings.R;
import com.alvania.goalsavings.activities.BackupActivity;

public final class BackupSignInFailureListener implements OnFailureListener {
    /**
     * The activity associated with the sign in form.
     */
    private final BackupActivity activity;

    /**
     * Constructs a BackupSignInFailureListener from an activity.
     *
     * @param activity The activity associated with the sign in view.
     */
    public BackupSignInFailureListener(final BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(
            Exception e) {
        Log.e("BackupActivity", "Unable to sign in.", e);
        // The activity's view fields are read directly, so they must already be set up before any
        // failure can be delivered here.
        activity.addBackupButton.setEnabled(false);
        activity.progressBar.setIndeterminate(false);
        activity.progressBar.setVisibility(View.GONE);
        final Snackbar snackBar = Snackbar.make(
                activity.mainLayout,
                R.string.snack_bar_connection_fail,
                Snackbar.LENGTH_LONG
        );
        snackBar.setAction(
                R.string.retry,
                new BackupRetryListener(this.activity)
        );
        snackBar.show();
    }
}
