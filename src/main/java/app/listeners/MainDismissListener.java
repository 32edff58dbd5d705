package app.listeners;

import android.content.DialogInterface;

import com.alvania.goalsavings.activities.MainActivity;

/**
 * Stores the Play-services error code. Dismissing the dialog takes no action.
 */
public class MainDismissListener implements DialogInterface.OnDismissListener {

    public final int errorCode;

    public MainDismissListener(MainActivity activity, int errorCode) {
        this.errorCode = errorCode;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
