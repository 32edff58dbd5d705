/*
 * Routes a tap on any view it is attached to into SaveMoneyFragment.showAddDialog, without reading
 * the view.
 */
package app.goal.ui;

import android.view.View;

/**
 * Tap handler that opens the owner's add dialog.
 */
public final class AddRecordClickListener implements View.OnClickListener {

  public AddRecordClickListener(final SaveMoneyFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    owner.showAddDialog();
  }

  public final SaveMoneyFragment owner;
}
