/*
 * Hides the soft keyboard tied to the rate field every time the dialog is dismissed. A cancel also
 * ends in a dismiss, so the keyboard may be hidden twice.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

/**
 * Hides the soft keyboard whenever the dialog closes, including after a button press.
 */
public final class RateDialogDismissListener implements DialogInterface.OnDismissListener {

    public final EditText editText;

    public RateDialogDismissListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(editText);
    }
}
