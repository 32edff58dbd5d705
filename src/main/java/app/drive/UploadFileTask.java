package app.drive;

import c.c.c.a.e.x;

import com.google.api.services.drive.model.File;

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
        String ignored = x.a;
        Charset charset = i.a.a.a.a_2.a;
        // Text is encoded with the charset from i.a.a.a.a_2.a. The whole array is sent, from
        // offset 0 to its full length.
        byte[] bytes = content == null ? null : content.getBytes(charset);
        c.c.c.a.c.c_2 contentStream = new c.c.c.a.c.c_2("text/plain", bytes, 0, bytes.length);
        // Only the id and parents fields are requested back. The response is discarded and the
        // task returns null.
        driveHelper.drive.files().create(metadata, contentStream).setFields("id, parents").execute();
        return null;
    }
}
