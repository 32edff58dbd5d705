/*
 * Reports how a delete started from a backup row's actions ended, using a snackbar on the
 * activity's layout. The Backup is removed from the adapter only when the task succeeded, so a
 * failed delete leaves the row in place.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.alvania.goalsavings.R;
import com.alvania.goalsavings.activities.BackupActivity.BackupItemActions;

import app.model.Backup;

public class BackupDeleteListener implements OnCompleteListener<Void> {

    private static final String TAG = "BackupActivity";

    public final Backup backup;
    public final BackupItemActions parent;

    public BackupDeleteListener(BackupItemActions parent, Backup data) {
        this.parent = parent;
        this.backup = data;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            Snackbar.make(parent.activity.mainLayout,
                    R.string.toast_backup_delete_fail,
                    Snackbar.LENGTH_LONG).show();
            Log.e(TAG, "onComplete: ", task.getException());
        } else {
            Log.d(TAG, "onDelete:Record deleted with ID... " + this.backup.title);

            Snackbar.make(parent.activity.mainLayout,
                    R.string.toast_backup_delete_success,
                    Snackbar.LENGTH_LONG).show();
            this.parent.activity.backupAdapter.remove(this.backup);
        }
        // Runs after both branches, so progress is hidden whether the delete worked or not.
        parent.activity.hideProgress();
    }
}
