/*
 * Handles the end of an upload of a new backup. On success it shows a snackbar, stores the
 * returned Drive file id in the Backup's title and puts the backup first in the activity's list.
 * It then refreshes the adapter and hides progress. On failure the exception goes to
 * BackupActivity.onBackupFailed.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.alvania.goalsavings.R;
import com.alvania.goalsavings.activities.BackupActivity;

import app.model.Backup;

public class BackupCreateListener implements OnCompleteListener<String> {

    private static final String TAG = "BackupActivity";

    public final BackupActivity activity;
    public final Backup backup;

    public BackupCreateListener(BackupActivity activity, Backup backup) {
        this.activity = activity;
        this.backup = backup;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            Log.d(TAG, "onComplete: Backup created successfully");
            Snackbar.make(activity.mainLayout,
                    R.string.toast_backup_success,
                    Snackbar.LENGTH_LONG).show();

            // The new file's id goes in title, as the listing fills it, so the row can be deleted.
            backup.title = task.getResult();
            // Index 0 puts the newest backup at the top, unlike listing, which appends.
            activity.backups.add(0, backup);
            activity.backupAdapter.notifyDataSetChanged();
            activity.hideProgress();
        } else {
            BackupActivity.onBackupFailed(activity, task.getException());
        }
    }
}
