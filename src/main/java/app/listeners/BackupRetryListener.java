package app.listeners;

import android.view.View;

import com.alvania.goalsavings.activities.BackupActivity;

/**
 * Snackbar action shown after a failed sign-in. A click restarts sign-in through
 * BackupActivity.retrySignIn.
 */
public final class BackupRetryListener implements View.OnClickListener {
    /**
     * The activity associated with the sign in form.
     */
    private final BackupActivity activity;

    /**
     * Constructs a BackupRetryListener from an activity.
     *
     * @param activity The activity associated with the sign in view.
     */
    public BackupRetryListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retrySignIn();
    }
}
