/*
 * Hides or shows the soft keyboard for a view, caching the InputMethodManager in a static field.
 * ShowKeyboardTask also reads that field, so showKeyboard must set it before the delayed task
 * runs.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Various methods to manage your keyboard
 */
public final class KeyboardUtils {

    /**
     * Filled lazily from the first non-null view's context and reused for all later calls.
     */
    public static InputMethodManager inputMethodManager;

    /**
     * To hide keyboard immediately
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            view.clearFocus();
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Requests focus on the view and shows the keyboard after a short delay.
     */
    public static void showKeyboard(View view) {
        if (view != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            view.requestFocus();
            // Focus is requested first; the keyboard request runs 400 ms later through the view's
            // message queue.
            view.postDelayed(new ShowKeyboardTask(view), 400);
        }
    }
}
