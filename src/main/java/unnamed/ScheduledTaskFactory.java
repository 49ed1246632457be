/*
 * Turns a scheduled task into the ScheduledFuture that tracks it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTaskFactory {
    ScheduledFuture<?> create(ScheduledTask task);
}
