package app.goal.ui;

import android.view.View;

/**
 * Forwards every click to owner.openBackup(); the clicked view is ignored.
 */
public final class EditClickListener2 implements View.OnClickListener {
    public final SettingsFragment owner;

    public EditClickListener2(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openBackup();
    }
}
