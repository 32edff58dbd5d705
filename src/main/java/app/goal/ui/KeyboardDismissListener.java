/*
 * When a dialog is dismissed, hides the soft keyboard through the stored text field; dismissal
 * covers every way the dialog closes, including button presses.
 */
package app.goal.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

public final class KeyboardDismissListener implements DialogInterface.OnDismissListener {

  public KeyboardDismissListener(final EditText editText) {
    this.editText = editText;
  }

  @Override
  public void onDismiss(final DialogInterface dialogInterface) {
    KeyboardUtils.hideKeyboard(editText);
  }

  public final EditText editText;
}
