/*
 * Carries out a confirmed backup deletion. It shows progress and a snackbar on the backup
 * activity, then runs a DeleteFileTask on the DriveHelper's executor and hands the outcome to a
 * BackupDeleteListener.
 */
package app.ui.list;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.alvania.goalsavings.R;
import com.alvania.goalsavings.activities.BackupActivity;

import app.drive.DeleteFileTask;
import app.drive.DriveHelper;
import app.listeners.BackupDeleteListener;
import app.model.Backup;

/**
 * Runs only after the user confirms. adapter.listener must be a BackupActivity.BackupItemActions, or
 * the cast fails.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BackupAdapter adapter;
    public final Backup backup;

    public DeleteConfirmListener(BackupAdapter adapter, Backup backup) {
        this.adapter = adapter;
        this.backup = backup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The adapter's listener is the backup screen's own handler; work on its activity.
        BackupActivity.BackupItemActions backupListener = (BackupActivity.BackupItemActions) adapter.listener;
        BackupActivity activity = backupListener.activity;
        activity.showProgress();
        Snackbar.make(activity.mainLayout, R.string.deleting, Snackbar.LENGTH_LONG).show();
        Log.d("BackupActivity", "onDelete: Attempting to delete record...");
        DriveHelper driveHelper = activity.driveHelper;
        // The backup's title is what is handed to DeleteFileTask as the file id.
        String fileId = backup.title;
        // Tasks.call queues the task on driveHelper's executor and returns at once. The completion
        // listener gets the handler and this Backup so it can act on the outcome, whether the
        // delete succeeded or failed.
        Tasks.call(driveHelper.executor, new DeleteFileTask(driveHelper, fileId))
                .addOnCompleteListener(new BackupDeleteListener(backupListener, backup));
    }
}
