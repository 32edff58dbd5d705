/*
 * Holds a SettingsFragment reference so a settings row can open the fragment's currency choice
 * without any logic of its own.
 */
package app.goal.ui;

import android.view.View;

/**
 * Forwards every click to owner.openCurrency(); the clicked view is ignored.
 */
public final class OpenCurrencyClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public OpenCurrencyClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openCurrency();
    }
}
