/*
 * Deletes stored uploads one at a time and reports which ones were released, as the caller's own
 * items.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Releases uploads on the server ("aws.del"), one after another (AttachmentDeleter). Completes with
 * the items that were released, the same objects as given, so the caller can remove them and keep
 * the rest for a later attempt.
 */
public final class PendingAttachments {

    public static CompletableFuture<List> process(Context context, List attachments) {
        ArrayList released = new ArrayList();
        ArrayList<Attachment> records = new ArrayList<>();
        // Starting from a completed future lets the first deleter run at once; each thenCompose
        // then waits for the one before it.
        CompletableFuture future = CompletableFuture.completedFuture(released);
        for (Object item : attachments) {
            // items read back from prefs may be plain maps
            Attachment attachment = item instanceof Attachment ? (Attachment) item : Attachment.fromMap((Map) item);
            records.add(attachment);
            // Every deleter shares released; if one fails, the later ones are skipped and the
            // returned future fails.
            future = future.thenCompose(new AttachmentDeleter(context, attachment, released, null));
        }
        return future.thenApply(done -> {
            ArrayList result = new ArrayList();
            for (Object record : released) {
                // Maps each released record back by position to the caller's own item, whether a
                // map or an Attachment, so that removeAll on the caller's list finds it.
                result.add(attachments.get(records.indexOf(record)));
            }
            return result;
        });
    }
}
