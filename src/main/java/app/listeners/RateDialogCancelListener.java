/*
 * Hides the soft keyboard from the rate field when the dialog is cancelled, for example by the
 * back key or a tap outside it.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

/**
 * Hides the soft keyboard when the dialog is cancelled, so it does not stay open.
 */
public final class RateDialogCancelListener implements DialogInterface.OnCancelListener {

    public final EditText editText;

    public RateDialogCancelListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(editText);
    }
}
