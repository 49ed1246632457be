package unnamed;

import io.zaldatro.app.network.ResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ProjectDeleter implements Function {
   public final ApiClient service;
   public final ProjectRecord project;
   public final ArrayList results;
   public final List labels;

   public ProjectDeleter(ApiClient service, ProjectRecord project, ArrayList results, List labels) {
      this.service = service;
      this.project = project;
      this.results = results;
      this.labels = labels;
   }

   @Override
   public final Object apply(Object itemIds) {
      List ids = (List)itemIds;
      Object[] args = new Object[]{"Project", this.project.id, this.project.parentId, 0};
      return RpcClient.call(this.service, "aws.del", args, null).handle(new ResponseHandler()).handle(new FailureMapper(0)).thenApply(new DeleteResultHandler(this.results, this.project, this.labels));
   }
}
