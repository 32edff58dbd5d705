package app.listeners;

import android.view.View;

import com.alvania.goalsavings.activities.BackupActivity;

/**
 * Starts a backup through BackupActivity when clicked. The clicked view is ignored.
 */
public final class BackupClickListener implements View.OnClickListener {
    private final BackupActivity activity;

    /**
     * Constructs a BackupClickListener from an activity.
     *
     * @param activity The activity associated with the backup view.
     */
    public BackupClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startBackup();
    }
}
