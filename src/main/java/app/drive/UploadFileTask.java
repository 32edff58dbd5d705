package app.drive;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.model.File;

import org.apache.commons.codec.Charsets;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class UploadFileTask implements Callable {

    public final DriveHelper driveHelper;

    public final String fileName;

    public final String parentId;

    public final String content;

    public UploadFileTask(DriveHelper driveHelper, String fileName, String parentId, String result) {
        this.driveHelper = driveHelper;
        this.fileName = fileName;
        this.parentId = parentId;
        this.content = result;
    }

    @Override
    public Object call() throws IOException {
        // Each call creates a new text file under parentId. Drive allows duplicate names, so an
        // existing file with the same name is not replaced.
        File metadata = new File()
                .setName(fileName)
                .setMimeType("text/plain")
                .setParents(Collections.singletonList(parentId));
        Charset charset = Charsets.UTF_8;
        // Text is encoded as UTF-8, and no content makes an empty file. The whole array is sent,
        // from offset 0 to its full length.
        byte[] bytes = content == null ? new byte[0] : content.getBytes(charset);
        ByteArrayContent contentStream = new ByteArrayContent("text/plain", bytes, 0, bytes.length);
        // Only the id and parents fields are requested back. The task returns the new file's id.
        return driveHelper.drive.files().create(metadata, contentStream).setFields("id, parents").execute().getId();
    }
}
