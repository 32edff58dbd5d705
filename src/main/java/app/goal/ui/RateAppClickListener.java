/*
 * Forwards any click to the settings fragment's openRateApp, ignoring the clicked view; the
 * listener holds the fragment reference.
 */
package app.goal.ui;

import android.view.View;

public final class RateAppClickListener implements View.OnClickListener {

    public RateAppClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.openRateApp();
    }

    public final SettingsFragment fragment;
}
