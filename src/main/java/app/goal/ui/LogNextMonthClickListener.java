/*
 * Binds a WealthLogsFragment so taps on the next arrow call its showNextMonth; the tapped view is
 * not read.
 */
package app.goal.ui;

import android.view.View;

/**
 * Tap handler that moves the owner's view to the next month.
 */
public final class LogNextMonthClickListener implements View.OnClickListener {

  public LogNextMonthClickListener(final WealthLogsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    owner.showNextMonth();
  }

  public final WealthLogsFragment owner;
}
