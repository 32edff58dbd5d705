/*
 * Binds one transaction and its dialog at construction, so a later tap asks the owning fragment to
 * delete exactly that record.
 */
package app.goal.ui;

import android.app.AlertDialog;
import android.view.View;

import app.model.Transaction;

/**
 * Confirm handler: deletes the captured transaction through the owner, passing along the dialog it
 * was built with.
 */
public final class DeleteRecordClickListener implements View.OnClickListener {

  public DeleteRecordClickListener(final SaveMoneyFragment owner, final Transaction record,
                              final AlertDialog dialog) {
    this.owner = owner;
    this.record = record;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View view) {
    // The record and dialog are final, so each record needs its own listener instance.
    owner.deleteRecord(record, dialog);
  }

  public final SaveMoneyFragment owner;
  public final Transaction record;
  public final AlertDialog dialog;
}
