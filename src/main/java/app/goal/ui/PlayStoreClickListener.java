/*
 * Forwards any click to the settings fragment's openDeveloperPage, ignoring which view was
 * clicked.
 */
package app.goal.ui;

import android.view.View;

public final class PlayStoreClickListener implements View.OnClickListener {

  public PlayStoreClickListener(final SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    fragment.openDeveloperPage();
  }

  public final SettingsFragment fragment;
}
