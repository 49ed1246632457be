package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ProjectDeleter implements Function {
   public final Context service;
   public final Attachment project;
   public final ArrayList results;
   public final List labels;

   public ProjectDeleter(Context service, Attachment project, ArrayList results, List labels) {
      this.service = service;
      this.project = project;
      this.results = results;
      this.labels = labels;
   }

   @Override
   public final Object apply(Object itemIds) {
      List ids = (List)itemIds;
      Object[] args = new Object[]{"Project", this.project.ownerOid, this.project.path, 0};
      return RemoteApi.call(this.service, "aws.del", args, null).handle(new ResponseHandler()).thenApply(new DeleteResultHandler(this.results, this.project, this.labels));
   }
}
