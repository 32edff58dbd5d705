/*
 * Fills the activity's backup list once the Drive folder lookup finishes. With a folder id, it
 * lists that folder's files and downloads each one. It parses each download as JSON into a Backup
 * and adds it to the list. Each Drive call runs on the Drive helper's executor through Tasks.call,
 * and its result arrives in a nested completion listener, so the steps go lookup, then listing,
 * then one download per file. Downloads are started together and not awaited as a group, so rows
 * appear as each one finishes. Failures at any step go to BackupActivity.onRetrieveBackupFailed.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.google.api.services.drive.model.File;
import com.google.gson.JsonParseException;
import com.alvania.goalsavings.R;
import com.alvania.goalsavings.activities.BackupActivity;

import java.util.List;

import app.drive.DownloadFileTask;
import app.drive.DriveHelper;
import app.drive.ListFilesTask;
import app.model.Backup;

public class BackupFolderListener implements OnCompleteListener<String> {

    private static final String TAG = "BackupActivity";

    public final BackupActivity activity;

    public BackupFolderListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            // A null or empty id means no folder yet; that branch only logs, so no progress or
            // snackbar is shown.
            if (!TextUtils.isEmpty(task.getResult())) {
                Log.d(TAG, "onComplete: Folder found with ID=" + task.getResult());
                Log.d(TAG, "onComplete: Getting folder list");
                // Progress shown here is hidden again by the empty-folder branch or after each
                // parsed file.
                activity.showProgress();
                Snackbar.make(activity.mainLayout,
                        R.string.snack_bar_retrieve_backup,
                        Snackbar.LENGTH_LONG).show();

                DriveHelper driveHelper = activity.driveHelper;
                String folderId = task.getResult();
                Tasks.call(driveHelper.executor, new ListFilesTask(driveHelper, folderId))
                        .addOnCompleteListener(new OnCompleteListener<List<com.google.api.services.drive.model.File>>() {
                            @Override
                            public void onComplete(Task<List<File>> task) {
                                if (task.isSuccessful()) {
                                    Log.d(TAG, "onComplete: Retrieved folder contents");

                                    List<File> files = task.getResult();

                                    // A null list is reported as a failure, while an empty list
                                    // just ends with progress hidden.
                                    if (files != null) {
                                        Log.d(TAG, "onComplete: Reading folder contents " + files.size());

                                        if (files.size() > 0) {
                                            // One download is queued per file, all at once; the
                                            // loop variable is captured by the inner listener so
                                            // the row can carry that file's id.
                                            for (File file : files) {
                                                DriveHelper fileHelper = activity.driveHelper;
                                                String fileId = file.getId();
                                                Tasks.call(fileHelper.executor, new DownloadFileTask(fileHelper, fileId))
                                                        .addOnCompleteListener(new OnCompleteListener<String>() {
                                                            @Override
                                                            public void onComplete(Task<String> task) {
                                                                if (task.isSuccessful()) {
                                                                    Log.d(TAG, "onComplete: Read folder content for file=" + file.getId());

                                                                    String fileContent = task.getResult();

                                                                    // A successful download that yields null content is
                                                                    // reported as a failure instead of being parsed.
                                                                    if (fileContent != null) {
                                                                        Log.d(TAG, "onComplete: File content for=" + file.getId() +
                                                                                " CONTENTS=" + fileContent);

                                                                        // The file content is parsed as JSON into a Backup.
                                                                        // Its title is then replaced by the Drive file ID,
                                                                        // which the delete log also prints as the record ID.
                                                                        // A file that is no backup, or empty, goes through the
                                                                        // failure path and is left out.
                                                                        Backup backup;
                                                                        try {
                                                                            backup = activity.getGson().fromJson(fileContent, Backup.class);
                                                                        } catch (JsonParseException e) {
                                                                            BackupActivity.onRetrieveBackupFailed(activity, e);
                                                                            return;
                                                                        }
                                                                        // Gson returns null rather than throwing for empty
                                                                        // content, so this check is needed besides the
                                                                        // catch.
                                                                        if (backup == null) {
                                                                            BackupActivity.onRetrieveBackupFailed(activity, new NullPointerException("File content for backup is empty"));
                                                                            return;
                                                                        }
                                                                        backup.title = file.getId();

                                                                        // The adapter is refreshed for each file, so rows
                                                                        // show up one by one as their downloads complete.
                                                                        activity.backups.add(backup);
                                                                        activity.backupAdapter.notifyDataSetChanged();
                                                                        // Called once per parsed file, so progress
                                                                        // disappears as soon as the first backup arrives.
                                                                        activity.hideProgress();
                                                                    } else {
                                                                        BackupActivity.onRetrieveBackupFailed(activity, new NullPointerException("File content for backup is null"));
                                                                    }
                                                                } else {
                                                                    BackupActivity.onRetrieveBackupFailed(activity, task.getException());
                                                                }
                                                            }
                                                        });
                                            }
                                        } else {
                                            // An existing but empty folder adds no rows and only
                                            // hides the progress shown above.
                                            Log.d(TAG, "onComplete: Folder exists but no contents");
                                            activity.hideProgress();
                                        }
                                    } else {
                                        BackupActivity.onRetrieveBackupFailed(activity, new NullPointerException("File list for backup is null"));
                                    }
                                } else {
                                    BackupActivity.onRetrieveBackupFailed(activity, task.getException());
                                }
                            }
                        });
            } else {
                // With no folder there are no backups to show, and nothing is reported to the
                // user.
                Log.d(TAG, "onComplete: Folder does not exist");
            }
        } else {
            // A failed lookup ends the chain before any listing starts.
            BackupActivity.onRetrieveBackupFailed(activity, task.getException());
        }
    }
}
