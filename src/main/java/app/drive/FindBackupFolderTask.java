/*
 * Searches the user's Drive space for a folder named "GoalAppBackup" and returns the first match's
 * id, the same name and type that CreateFolderTask creates.
 */
package app.drive;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class FindBackupFolderTask implements Callable {

    public final DriveHelper driveHelper;

    public FindBackupFolderTask(DriveHelper driveHelper) {
        this.driveHelper = driveHelper;
    }

    @Override
    public Object call() throws IOException {
        // searches for the folder
        FileList result = driveHelper.drive.files().list()
                .setQ("name = 'GoalAppBackup' and mimeType='application/vnd.google-apps.folder'").setSpaces("drive")
                .execute();

        // With several folders of that name, only the first in the listing is used; with none, an
        // empty string is returned instead of an id.
        if (result.getFiles().size() > 0) {
            return result.getFiles().get(0).getId();
        }

        return "";
    }
}
