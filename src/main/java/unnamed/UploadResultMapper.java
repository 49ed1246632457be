/*
 * Maps the outcome of a file upload to an Android Pair. It is applied as a Function to whatever
 * the upload future yields, so a Throwable arriving as the value marks a failure. The fields
 * capture the file's details beforehand for the Attachment.
 */
package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.function.Function;

/**
 * After the PUT: Pair(attachment, null) when it went through, Pair(null, message) when it failed
 * (ResponseHandler hands the failure on as a Throwable).
 */
public final class UploadResultMapper implements Function {
    public final String fileName;
    public final String path;
    public final FilePayload file;
    public final String uploadUrl;
    public final String projectOid;
    public final String type;

    public UploadResultMapper(String fileName, String path, FilePayload file, String uploadUrl, String projectOid, String type) {
        this.fileName = fileName;
        this.path = path;
        this.file = file;
        this.uploadUrl = uploadUrl;
        this.projectOid = projectOid;
        this.type = type;
    }

    @Override
    public Object apply(Object response) {
        if (response instanceof Throwable) {
            String message = ((Throwable) response).getMessage();
            // A failure without a message of its own falls back to translated message 12.
            return new Pair<>(null, message != null ? message : MessageTranslations.getMessage(12, Collections.emptyMap()));
        }
        // the file is read back from the upload URL without its query
        int query = uploadUrl.indexOf('?');
        String url = query < 0 ? uploadUrl : uploadUrl.substring(0, query);
        return new Pair<>(new Attachment(fileName, path, url, type, projectOid, file.size), null);
    }
}
