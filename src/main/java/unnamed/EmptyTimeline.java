/*
 * Timeline with no windows and no periods: both counts are zero, indexOf finds nothing and returns
 * -1, and every indexed accessor throws IndexOutOfBoundsException because no index is valid.
 */
package unnamed;

public final class EmptyTimeline extends Timeline {
    @Override
    public final int indexOf(Object obj) {
        return -1;
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean withIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int periodCount() {
        return 0;
    }

    @Override
    public final Object getUid(int i) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow window, long projection) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int windowCount() {
        return 0;
    }
}
