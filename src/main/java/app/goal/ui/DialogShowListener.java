/*
 * When the alert dialog appears, disables its positive button and opens the soft keyboard on the
 * given text field, so the dialog cannot be confirmed until other code enables the button again.
 */
package app.goal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

public final class DialogShowListener implements DialogInterface.OnShowListener {

  public DialogShowListener(final AlertDialog dialog, final EditText editText) {
    this.dialog = dialog;
    this.editText = editText;
  }

  @Override
  public void onShow(final DialogInterface dialogInterface) {
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    KeyboardUtils.showKeyboard(editText);
  }

  public final AlertDialog dialog;
  public final EditText editText;
}
