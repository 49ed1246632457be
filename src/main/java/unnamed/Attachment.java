/*
 * Holds one uploaded file's fields as strings, size included, and converts between three forms:
 * the constructor takes upload results, fromMap takes the stored string map, and toPayload builds
 * the task's field entry, where size becomes a number again.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A file uploaded for a new task. All fields are strings, so the record also reads back from prefs
 * as a Map of strings ("qUnDeletedAttas", leftovers that could not be released).
 */
public final class Attachment {
    /** display name of the file */
    public String name;
    /** upload key, e.g. "/aup/Pr/<projectOid>/<11 chars>/<name>" */
    public String path;
    /** where the file can be read after the PUT */
    public String url;
    /** content type, may be null */
    public String type;
    /** the project oid the upload was signed for */
    public String ownerOid;
    /**
     * Byte count as decimal text, so the stored map holds only strings; fromMap leaves it null
     * when the map has no size.
     */
    public String size;

    public Attachment(String name, String path, String url, String type, String ownerOid, long size) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.type = type;
        this.ownerOid = ownerOid;
        // For example, 2048 is stored as "2048".
        this.size = String.valueOf(size);
    }

    /** Builds one back from its stored form. */
    public static Attachment fromMap(Map map) {
        // A missing key gives a null field; a value that is not a String throws
        // ClassCastException.
        Attachment a = new Attachment((String) map.get("name"), (String) map.get("path"), (String) map.get("url"),
                (String) map.get("type"), (String) map.get("ownerOid"), 0);
        // The stored text is taken as is, so a missing size stays null instead of turning into
        // "0".
        a.size = (String) map.get("size");
        return a;
    }

    public boolean isImage() {
        // Only the MIME prefix is checked; a null or non-image type gives false.
        return type != null && type.startsWith("image/");
    }

    /** The entry of the task's "attachments" field. */
    public Map<String, Object> toPayload(Context context) {
        // context is not read; the entry holds name, url, path, type and size in that insertion
        // order.
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("name", name);
        payload.put("url", url);
        payload.put("path", path);
        payload.put("type", type);
        // size goes out as a long, 0 when null; text that is not a whole number throws
        // NumberFormatException.
        payload.put("size", size == null ? 0 : Long.parseLong(size));
        return payload;
    }
}
