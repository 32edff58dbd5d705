/*
 * A Runnable posted by KeyboardUtils.showKeyboard that asks for the soft keyboard on its view,
 * using the manager KeyboardUtils cached beforehand.
 */
package app.util;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardTask implements Runnable {

    public final View view;

    public ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
