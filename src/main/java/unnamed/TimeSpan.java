/*
 * Immutable holder of a label with start and end long values.
 */
package unnamed;

public final class TimeSpan {
    public final long start, end;
    public final String label;

    public TimeSpan(long fi, long se, String str) {
        this.label = str;
        this.start = fi;
        this.end = se;
    }
}
