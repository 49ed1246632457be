/*
 * Deletes one attachment's upload on the server and records the outcome. It calls "aws.del" with
 * the attachment's project and path, passes the reply through ResponseHandler, and then
 * DeleteResultHandler adds the attachment to released only on success.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class AttachmentDeleter implements Function {
   public final Context context;
   public final Attachment attachment;
   /**
    * Gains this attachment when its delete succeeds, and is also the value the returned stage
    * completes with.
    */
   public final ArrayList released;
   public final List labels;

   public AttachmentDeleter(Context context, Attachment attachment, ArrayList released, List labels) {
      this.context = context;
      this.attachment = attachment;
      this.released = released;
      this.labels = labels;
   }

   @Override
   public final Object apply(Object itemIds) {
      // The input itemIds is not read. The arguments are the owner type, the project oid the
      // upload was signed for, the upload key, and 0.
      Object[] args = new Object[]{"Project", this.attachment.ownerOid, this.attachment.path, 0};
      return RemoteApi.call(this.context, "aws.del", args, null).handle(new ResponseHandler()).thenApply(new DeleteResultHandler(this.released, this.attachment, this.labels));
   }
}
