package app.listeners;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.alvania.goalsavings.activities.BackupActivity;

/**
 * Receives the result of a successful sign-in and hands the account to
 * BackupActivity.completeSignIn.
 */
public final class BackupSignInSuccessListener implements OnSuccessListener<Object> {
    /**
     * The activity associated with the sign in form.
     */
    private final BackupActivity activity;

    /**
     * Constructs a BackupSignInSuccessListener from an activity.
     *
     * @param activity The activity associated with the sign in view.
     */
    public BackupSignInSuccessListener(final BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object result) {
        // A result of any other type throws ClassCastException.
        final GoogleSignInAccount account = (GoogleSignInAccount) result;
        Log.d("BackupActivity", "Signed in as " + account.getEmail());
        activity.completeSignIn(account);
    }
}
