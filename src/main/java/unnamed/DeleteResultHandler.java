/*
 * The last step of one deletion chain: it appends the attachment to the shared list only when the
 * reply is not a Throwable, and returns that same list either way.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

/**
 * After one "aws.del": a reply counts the attachment as released; a failure (a Throwable from
 * ResponseHandler) leaves it out, so it is kept. (The third list, as AttachmentDeleter gives it, is
 * not used.)
 */
public final class DeleteResultHandler implements Function {
    public final List results;
    public final Attachment attachment;

    public DeleteResultHandler(List results, Attachment attachment, List unused) {
        this.results = results;
        this.attachment = attachment;
    }

    @Override
    public Object apply(Object reply) {
        // A null reply is not a Throwable, so it also counts as released.
        if (!(reply instanceof Throwable)) {
            results.add(attachment);
        }
        return results;
    }
}
