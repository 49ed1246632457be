/*
 * Wraps another timeline so that every period and window it fills in is marked as a placeholder;
 * counts, indices and uids still come from the forwarding base.
 */
package unnamed;

public final class FlaggedTimeline extends ForwardingTimeline {

    public final int kind;

    public FlaggedTimeline(Timeline timeline, int i) {
        super(timeline);
        this.kind = i;
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean withIds) {
        switch (this.kind) {
            case 0:
                super.getPeriod(i, period, withIds);
                // The flag is set after the wrapped timeline has written the caller's object, so
                // its data is kept and only this flag is overridden.
                period.isPlaceholder = true;
                return period;
            default:
                super.getPeriod(i, period, withIds);
                period.isPlaceholder = true;
                return period;
        }
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow window, long projection) {
        switch (this.kind) {
            case 0:
                super.getWindow(i, window, projection);
                window.isPlaceholder = true;
                return window;
            default:
                super.getWindow(i, window, projection);
                window.isPlaceholder = true;
                return window;
        }
    }
}
