package unnamed;

import java.util.List;
import java.util.function.Function;

/**
 * After one "aws.del": a reply counts the attachment as released; a failure (a Throwable from
 * ResponseHandler) is noted in errors and the attachment is kept.
 */
public final class DeleteResultHandler implements Function {
    public final List results;
    public final Attachment attachment;
    public final List errors;

    public DeleteResultHandler(List results, Attachment attachment, List errors) {
        this.results = results;
        this.attachment = attachment;
        this.errors = errors;
    }

    @Override
    public Object apply(Object reply) {
        if (reply instanceof Throwable) {
            errors.add(((Throwable) reply).getMessage());
        } else {
            results.add(attachment);
        }
        return results;
    }
}
