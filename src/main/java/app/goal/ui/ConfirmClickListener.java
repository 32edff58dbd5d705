package app.goal.ui;

import android.app.AlertDialog;
import android.view.View;

import app.model.Transaction;

/**
 * Confirm handler: deletes the captured transaction through the owner, passing along the dialog it
 * was built with.
 */
public final class ConfirmClickListener implements View.OnClickListener {

  public ConfirmClickListener(final SaveMoneyFragment owner, final Transaction goal,
                              final AlertDialog dialog) {
    this.owner = owner;
    this.goal = goal;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View view) {
    owner.deleteRecord(goal, dialog);
  }

  public final SaveMoneyFragment owner;
  public final Transaction goal;
  public final AlertDialog dialog;
}
