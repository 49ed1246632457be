package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// Stand-in for a Crashlytics serial worker: runs the submitted tasks one at a time, in order, on
// its own thread.
public final class WorkQueue {
    private final ExecutorService executor;

    public WorkQueue(String name) {
        this.executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
