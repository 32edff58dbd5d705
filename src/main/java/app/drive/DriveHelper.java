/*
 * Holds the Drive client that the task classes call through, plus a single-thread executor that
 * runs submitted work one at a time, in order.
 */
package app.drive;

import com.google.api.services.drive.Drive;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveHelper {

    public final Drive drive;

    public final Executor executor = Executors.newSingleThreadExecutor();

    public DriveHelper(Drive googleDriveService) {
        drive = googleDriveService;
    }
}
