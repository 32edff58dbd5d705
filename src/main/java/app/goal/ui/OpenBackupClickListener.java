/*
 * Holds a SettingsFragment reference so a settings row can start the fragment's backup action
 * without logic of its own.
 */
package app.goal.ui;

import android.view.View;

/**
 * Forwards every click to owner.openBackup(); the clicked view is ignored.
 */
public final class OpenBackupClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public OpenBackupClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openBackup();
    }
}
