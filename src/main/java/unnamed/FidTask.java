/*
 * Callback object that carries one FID string and behaves according to kind. call throws
 * FailureException carrying that string for every kind. then either pairs a successful String
 * result with the FID in a new completed task (kind 6), or checks that the result ends with the
 * FID and returns it. thenOnSuccess enqueues an S or U operation for the FID on an OperationQueue
 * and processes the queue.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.util.concurrent.ExecutionException;

public final class FidTask implements ResultStep, SuccessStep, ValueProvider {
    public final int kind;
    public final String fid;

    /**
     * Builds the kind-6 form used by then; the InstanceManager argument is not stored.
     */
    public FidTask(InstanceManager instanceManager, String str) {
        this.kind = 6;
        this.fid = str;
    }

    public FidTask(String str, int i) {
        this.kind = i;
        this.fid = str;
    }

    @Override
    public Object call() {
        int i = this.kind;
        String str = this.fid;
        switch (i) {
            case 0:
                throw new FailureException(str);
            case 1:
                throw new FailureException(str);
            case 2:
                throw new FailureException(str);
            default:
                throw new FailureException(str);
        }
    }

    @Override
    public Object then(PendingTask task) throws ExecutionException {
        int i = this.kind;
        String str = this.fid;
        switch (i) {
            // A failure is carried forward as a failed task holding the exception from
            // InstanceManager.extractException, so nothing is thrown here.
            case 6:
                PendingTaskImpl a;
                if (task.isSuccessful()) {
                    String str2 = (String) task.getResult();
                    a = PendingTasks.forResult(new Pair(str2, str));
                } else {
                    a = PendingTasks.forException(InstanceManager.extractException(task));
                }
                return a;
            default:
                if (!task.isSuccessful()) {
                    throw new ExecutionException(task.getException());
                }
                String str3 = (String) task.getResult();
                // For example, fid abc accepts the result projects/p/abc and returns abc; an empty
                // or null result, or one ending with anything else, throws.
                if (TextUtils.isEmpty(str3) || !str3.endsWith(str)) {
                    throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
                }
                return str;
        }
    }

    @Override
    public PendingTaskImpl thenOnSuccess(Object obj) {
        int i = this.kind;
        String str = this.fid;
        OperationQueue operationQueue = (OperationQueue) obj;
        switch (i) {
            case 4:
                // The enqueued task is returned only after process has been called.
                PendingTaskImpl c = operationQueue.enqueue(new QueuedOperation("S", str));
                operationQueue.process();
                return c;
            default:
                PendingTaskImpl c2 = operationQueue.enqueue(new QueuedOperation("U", str));
                operationQueue.process();
                return c2;
        }
    }
}
