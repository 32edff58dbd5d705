/*
 * Continues a backup once the Drive lookup of the backup folder finishes. An empty result means
 * there is no folder, so a folder is created on the Drive helper's executor before uploading. A
 * non-empty result uploads at once. A failed lookup or a failed folder creation goes to
 * BackupActivity.onBackupFailed and ends the chain.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.alvania.goalsavings.activities.BackupActivity;

import app.drive.CreateFolderTask;
import app.drive.DriveHelper;

public class BackupFolderCheckListener implements OnCompleteListener<String> {

    private static final String TAG = "BackupActivity";

    public final BackupActivity activity;

    public BackupFolderCheckListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            BackupActivity.onBackupFailed(activity, task.getException());
            return;
        }

        // TextUtils.isEmpty treats both null and an empty string as a missing folder.
        if (TextUtils.isEmpty(task.getResult())) {
            Log.d(TAG, "onComplete: Folder does not exist");
            Log.d(TAG, "onComplete: Creating folder");

            DriveHelper driveHelper = activity.driveHelper;
            Tasks.call(driveHelper.executor, new CreateFolderTask(driveHelper))
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                BackupActivity.onBackupFailed(activity, task.getException());
                                return;
                            }

                            // Both branches hand uploadBackupFile a successful Task<String>: here
                            // the result comes from the folder creation, and below it comes from
                            // the lookup.
                            BackupActivity.uploadBackupFile(activity, task);
                        }
                    });
        } else {
            Log.d(TAG, "onComplete: Folder exists");
            Log.d(TAG, "onComplete: Continuing backup...");

            BackupActivity.uploadBackupFile(activity, task);
        }
    }
}
