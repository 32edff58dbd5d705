// Stand-in for the Play-services availability check: it looks for the Play-services package on the device.
package c.c.b.b.d;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for the Play-services availability helper: its error dialog tells the user that Play
 * services must be installed, updated or enabled.
 */
public class e_2 {

    public static final e_2 d = new e_2();

    public Dialog e(Activity activity, int errorCode, int requestCode,
                    DialogInterface.OnCancelListener cancelListener) {
        if (!j.f(errorCode)) {
            return null;
        }
        String problem = errorCode == 1 ? "missing" : errorCode == 2 ? "out of date" : "disabled";
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services is " + problem + " on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnCancelListener(cancelListener)
                .create();
    }
}
