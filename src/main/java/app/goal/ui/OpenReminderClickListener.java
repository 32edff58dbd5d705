/*
 * Holds a SettingsFragment reference so a settings row can open the fragment's reminder setup
 * without any logic of its own.
 */
package app.goal.ui;

import android.view.View;

/**
 * Forwards every click to owner.openReminder(); the clicked view is ignored.
 */
public final class OpenReminderClickListener implements View.OnClickListener{
    public final SettingsFragment owner;

    public OpenReminderClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openReminder();
    }
}
