package app.listeners;

import android.content.DialogInterface;

import com.alvania.goalsavings.activities.BackupActivity;

import app.model.Backup;

/**
 * Restores the backup given at construction. The pressed button is not checked, so this should be
 * attached only to the confirming button.
 */
public final class BackupRestoreListener implements DialogInterface.OnClickListener {
    /**
     * The activity associated with the backup restore form.
     */
    private final BackupActivity activity;

    private final Backup backup;

    /**
     * Constructs a BackupRestoreListener from an activity and a backup.
     *
     * @param activity The activity associated with the backup restore view.
     * @param backup The backup to restore.
     */
    public BackupRestoreListener(final BackupActivity activity, Backup backup) {
        this.activity = activity;
        this.backup = backup;
    }

    @Override
    public void onClick(DialogInterface dialogInI, int which) {
        activity.restoreBackup(backup);
    }
}
