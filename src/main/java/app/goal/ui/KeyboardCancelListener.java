/*
 * When a dialog is cancelled, hides the soft keyboard through the stored text field, so the
 * keyboard does not stay on screen.
 */
package app.goal.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

public final class KeyboardCancelListener implements DialogInterface.OnCancelListener {

  public KeyboardCancelListener(final EditText editText) {
    this.editText = editText;
  }

  @Override
  public void onCancel(final DialogInterface dialogInterface) {
    KeyboardUtils.hideKeyboard(editText);
  }

  public final EditText editText;
}
