/*
 * Immutable closed integer range whose bounds are stored in ascending order, with its hash and
 * text computed once and cached.
 */
package unnamed;

import java.io.Serializable;

public final class IntRange implements Serializable {
    public final RangeDomain domain;
    public final Integer lower;
    public final Integer upper;
    public transient int cachedHash;
    public transient String cachedString;

    public IntRange(Integer lo, Integer hi) {
        this.domain = RangeDomain.INSTANCE;
        // compareTo below 1 means lo is not above hi; otherwise the bounds swap, so (5, 2) becomes
        // [2..5]. Null bounds throw.
        if (lo.compareTo(hi) < 1) {
            this.lower = lo;
            this.upper = hi;
        } else {
            this.lower = hi;
            this.upper = lo;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Only exact IntRange instances match, and only the bounds are compared.
            if (obj != null && obj.getClass() == IntRange.class) {
                IntRange other = (IntRange) obj;
                return this.lower.equals(other.lower) && this.upper.equals(other.upper);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = this.cachedHash;
        // Zero marks the cache as empty, so a hash that truly equals zero is recomputed on each
        // call. The transient caches start empty again after deserialization.
        if (h == 0) {
            return this.cachedHash = this.upper.hashCode() + ((this.lower.hashCode() + ((IntRange.class.hashCode() + 629) * 37)) * 37);
        }
        return h;
    }

    @Override
    public final String toString() {
        if (this.cachedString == null) {
            this.cachedString = "[" + this.lower + ".." + this.upper + "]";
        }
        return this.cachedString;
    }
}
