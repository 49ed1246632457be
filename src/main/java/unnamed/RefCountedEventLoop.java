/*
 * Dispatcher base that keeps a packed user count and a lazily created task queue. The queue is
 * drained one task per processNextTask call. The count holds two tallies in one long: steps of 1
 * for the low word and steps of 2^32 for the high part.
 */
package unnamed;

public abstract class RefCountedEventLoop extends Dispatcher {
    public static final int BASE_COUNT = 0;
    public long refCount;
    public boolean isShuttingDown;
    public TaskDeque queue;

    public abstract long getNextTime();

    public abstract void shutdown();

    /**
     * Subtracts 1 or 2^32. Shutdown runs once the whole long drops to zero or below, provided a
     * low-word increment has set isShuttingDown.
     */
    public final void decrementRefCount(boolean highWord) {
        long delta = 1;
        if (highWord) {
            delta = 4294967296L;
        }
        this.refCount -= delta;
        if (this.refCount <= 0 && this.isShuttingDown) {
            shutdown();
        }
    }

    public final void enqueue(QueuedTask task) {
        TaskDeque deque = this.queue;
        if (deque == null) {
            deque = new TaskDeque();
            this.queue = deque;
        }
        deque.addLast(task);
    }

    public final void incrementRefCount(boolean highWord) {
        long delta = 1;
        if (highWord) {
            delta = 4294967296L;
        }
        this.refCount += delta;
        if (!highWord) {
            // Only a low-word increment sets this flag, so shutdown depends on at least one such
            // call.
            this.isShuttingDown = true;
        }
    }

    public final boolean processNextTask() {
        TaskDeque deque = this.queue;
        if (deque != null) {
            // Returns false without running anything when the queue is absent or empty.
            QueuedTask task = (QueuedTask) (deque.isEmpty() ? null : deque.removeFirst());
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }
}
