/*
 * Lists the files whose parent is the given folder id, returning the file list from a single Drive
 * list request.
 */
package app.drive;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ListFilesTask implements Callable {

    public final DriveHelper driveHelper;

    public final String folderId;

    public ListFilesTask(DriveHelper driveHelper, String folderId) {
        this.driveHelper = driveHelper;
        this.folderId = folderId;
    }

    @Override
    public Object call() throws IOException {
        // The id is wrapped in single quotes to build the query, so id abc gives 'abc' in parents.
        FileList result = driveHelper.drive.files().list()
                .setQ("'" + folderId + "' in parents")
                .execute();

        return result.getFiles();
    }
}
