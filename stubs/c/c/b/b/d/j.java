// Stand-in for the Play-services availability check: it looks for the Play-services package on the device.
package c.c.b.b.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play-services availability check: looks for the Play-services package with
 * PackageManager. Results: 0 available, 1 missing, 2 too old, 3 disabled, 18 being updated.
 */
public final class j {

    private static final String PLAY_SERVICES = "com.google.android.gms";

    public static int d(Context context, int minVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(PLAY_SERVICES, 0);
            if (info.versionCode < minVersion) {
                return 2;
            }
            return info.applicationInfo.enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * Whether the user can fix the error: install, update or enable Play services.
     */
    public static boolean f(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3;
    }

    /**
     * Whether Play services is being installed or updated right now.
     */
    public static boolean e(Context context, int errorCode) {
        if (errorCode == 18) {
            return true;
        }
        if (errorCode == 1) {
            for (PackageInstaller.SessionInfo session
                    : context.getPackageManager().getPackageInstaller().getAllSessions()) {
                if (PLAY_SERVICES.equals(session.getAppPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
