/*
 * Downloads a Drive file's content by id and returns it as one String when called, reading the
 * media stream line by line through a buffered reader.
 */
package app.drive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

public final class DownloadFileTask implements Callable{

    public final DriveHelper driveHelper;

    public final String fileId;

    public DownloadFileTask(DriveHelper driveHelper, String fileId) {
        this.driveHelper = driveHelper;
        this.fileId = fileId;
    }

    @Override
    public Object call() throws IOException {
        // Try-with-resources closes both the stream and the reader, even when reading throws.
        try (InputStream fileStream = driveHelper.drive.files().get(fileId).executeMediaAsInputStream();
             BufferedReader reader =
                     new BufferedReader(new InputStreamReader(fileStream))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so lines are joined without separators: "a\nb"
                // comes back as "ab".
                stringBuilder.append(line);
            }

            return stringBuilder.toString();
        }
    }
}
