package app.goal.ui;

import android.view.View;

/**
 * Tap handler that moves the owner's view back one month.
 */
public final class DateFormatClickListener implements View.OnClickListener {

  public DateFormatClickListener(final WealthBalanceFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    owner.showPreviousMonth();
  }

  public final WealthBalanceFragment2 owner;
}
