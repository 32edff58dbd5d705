package app.listeners;

import android.content.DialogInterface;

import com.alvania.goalsavings.activities.MainActivity;

/**
 * Stores a position. Dismissing the dialog takes no action.
 */
public class MainDismissListener implements DialogInterface.OnDismissListener {

    public final int position;

    public MainDismissListener(MainActivity activity, int position) {
        this.position = position;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
