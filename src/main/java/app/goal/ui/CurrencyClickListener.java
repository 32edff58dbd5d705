package app.goal.ui;

import android.view.View;

/**
 * Tap handler that moves the owner's view to the next month.
 */
public final class CurrencyClickListener implements View.OnClickListener {

  public CurrencyClickListener(final WealthBalanceFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    owner.showNextMonth();
  }

  public final WealthBalanceFragment2 owner;
}
