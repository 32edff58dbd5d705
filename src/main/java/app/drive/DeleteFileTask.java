/*
 * Deletes one Drive file by id through the shared DriveHelper client when called and returns null;
 * a failed request surfaces as IOException.
 */
package app.drive;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DeleteFileTask implements Callable {

    public final DriveHelper driveHelper;

    public final String fileId;

    public DeleteFileTask(DriveHelper driveHelper, String fileId) {
        this.driveHelper = driveHelper;
        this.fileId = fileId;
    }

    @Override
    public Object call() throws IOException {
        driveHelper.drive.files().delete(fileId).execute();
        return null;
    }
}
