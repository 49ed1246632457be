/*
 * Tracks a timed operation as a node in a static linked list shared by all instances and guarded
 * by one static lock; enter must come before exit, enter marking the node queued and passing it to
 * TimeoutScheduler, exit unlinking it and reporting whether its timeout fired.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class QueueNode extends TimedNode {
    public static QueueNode head;
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition;
    public static final long idleTimeoutMillis;
    public static final long idleTimeoutNanos;
    // 0 = idle, 1 = queued, 2 = timed out
    public int state;
    public QueueNode next;
    public long timeoutAt;

    static {
        condition = lock.newCondition();
        idleTimeoutMillis = 60000L;
        idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(60000L);
    }

    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With no timeout and no deadline nothing is queued and state stays 0, so a later exit
        // returns false.
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        ReentrantLock lock = QueueNode.lock;
        lock.lock();
        try {
            // A node that is queued or timed out cannot enter again until exit resets it.
            if (state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            state = 1;
            TimeoutScheduler.schedule(this, timeoutNanos, hasDeadline);
        } finally {
            lock.unlock();
        }
    }

    /** Removes this node from the queue; returns whether it had timed out. */
    public final boolean exit() {
        ReentrantLock lock = QueueNode.lock;
        lock.lock();
        try {
            int oldState = this.state;
            this.state = 0;
            if (oldState == 1) {
                // The search checks each node's next, never head itself, so head acts as a fixed
                // entry before the first node; running off the end throws.
                QueueNode previous = QueueNode.head;
                while (true) {
                    if (previous == null) {
                        throw new IllegalStateException("node was not found in the queue");
                    }
                    QueueNode candidate = previous.next;
                    if (candidate == this) {
                        previous.next = this.next;
                        this.next = null;
                        return false;
                    }
                    previous = candidate;
                }
            }
            return oldState == 2;
        } finally {
            lock.unlock();
        }
    }

    public void onTimeout() {}
}
