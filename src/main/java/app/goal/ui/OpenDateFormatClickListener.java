/*
 * Holds a SettingsFragment reference so a settings row can open the fragment's date format choice
 * without logic of its own.
 */
package app.goal.ui;

import android.view.View;

/**
 * Forwards every click to owner.openDateFormat(); the clicked view is ignored.
 */
public final class OpenDateFormatClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public OpenDateFormatClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openDateFormat();
    }
}
