/*
 * Finishes a sign-in task and picks one of three outcomes. A result holding an account goes to the
 * activity's completeSignIn. An ApiException with status code 4 starts the interactive sign-in
 * intent from the activity's signInClient with request code 1. Any other ApiException disables the
 * add-backup button, hides the progress bar and offers a retry snackbar. Any other Throwable only
 * prints its trace and shows the same retry snackbar.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.alvania.goalsavings.R;
import com.alvania.goalsavings.activities.BackupActivity;

import java.util.Objects;

public final class BackupSignInListener implements OnCompleteListener<GoogleSignInAccount> {
    /**
     * The activity associated with the sign in form.
     */
    private final BackupActivity activity;

    /**
     * Constructs a BackupSignInListener from an activity.
     *
     * @param activity The activity associated with the sign in view.
     */
    public BackupSignInListener(final BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(
            Task<GoogleSignInAccount> task) {
        try {
            Log.i("BackupActivity", "lambda$startSignInFlow$4$BackupActivity: Trying to sign in...");

            // getResult rethrows an ApiException from the failed task as that type, so it reaches
            // the first catch; a null account makes requireNonNull throw, which lands in the
            // Throwable branch instead.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            Objects.requireNonNull(account);

            // Anything thrown from completeSignIn is caught below as well, so a failure after a
            // successful sign-in also ends in the retry snackbar.
            activity.completeSignIn(account);


        } catch (ApiException e) {
            Log.e("BackupActivity", "lambda$startSignInFlow$4$BackupActivity: ", e);
            if (e.getStatusCode() == 4) {
                Log.i("BackupActivity", "Starting sign-in intent");
                activity.progressBar.setIndeterminate(true);
                activity.progressBar.setVisibility(View.VISIBLE);
                Intent signInIntent = activity.signInClient.getSignInIntent();
                // The chosen account comes back through the activity's onActivityResult with
                // request code 1, while the progress bar set just above keeps spinning until then.
                activity.startActivityForResult(signInIntent, 1);
            } else {
                Log.i("BackupActivity", "lambda$startSignInFlow$4$BackupActivity: Unable to ");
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

        } catch (Throwable t) {
            // Unlike the ApiException path, this branch leaves the add-backup button and the
            // progress bar exactly as they were.
            t.printStackTrace();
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

}
