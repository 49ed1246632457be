package unnamed;

import java.util.Objects;

/**
 * Two values: a result and its detail, such as (succeeded, message) or (start, end).
 */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValuePair && Objects.equals(first, ((ValuePair) o).first) && Objects.equals(second, ((ValuePair) o).second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
