/*
 * Binds a WealthLogsFragment so taps on the previous arrow call its showPreviousMonth; the tapped
 * view is not read.
 */
package app.goal.ui;

import android.view.View;

/**
 * Tap handler that moves the owner's view back one month.
 */
public final class LogPreviousMonthClickListener implements View.OnClickListener {

  public LogPreviousMonthClickListener(final WealthLogsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    owner.showPreviousMonth();
  }

  public final WealthLogsFragment owner;
}
