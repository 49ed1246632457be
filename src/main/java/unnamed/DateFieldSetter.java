/*
 * A consumer for a parsed date that writes one of two fields into the task map: which picks the
 * key, and hasTime is passed on to AppUtils.toDate.
 */
package unnamed;

import java.time.temporal.TemporalAccessor;
import java.util.function.Consumer;

/**
 * Puts a parsed date into a task map as epoch ms: which 0 is "start", 1 is "due". With hasTime
 * the millisecond part is 1, otherwise the date is the UTC day (AppUtils.toDate).
 */
public final class DateFieldSetter implements Consumer {
    public final JsonMap task;
    public final boolean hasTime;
    public final int which;

    public DateFieldSetter(JsonMap task, boolean hasTime, int which) {
        this.task = task;
        this.hasTime = hasTime;
        this.which = which;
    }

    @Override
    public void accept(Object value) {
        // Any which other than 0, not only 1, writes "due"; the value is stored as a long.
        task.put(which == 0 ? "start" : "due", AppUtils.toDate((TemporalAccessor) value, hasTime).getTime());
    }
}
