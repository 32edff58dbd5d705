/*
 * Creates a top-level Drive folder named "GoalAppBackup" and returns its new id as the call
 * result. FindBackupFolderTask looks up a folder by that same name and type.
 */
package app.drive;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CreateFolderTask implements Callable {

    public final DriveHelper driveHelper;

    public CreateFolderTask(DriveHelper driveHelper) {
        this.driveHelper = driveHelper;
    }

    @Override
    public Object call() throws IOException {
        File folderMetadata = new File()
                .setMimeType("application/vnd.google-apps.folder")
                .setName("GoalAppBackup");
        // Only the id field is requested back, so the returned File is used just for getId().
        File folder = driveHelper.drive.files().create(folderMetadata).setFields("id").execute();
        if (folder == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return folder.getId();
    }
}
