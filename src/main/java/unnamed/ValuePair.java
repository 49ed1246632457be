/*
 * Holds two untyped values in final fields; callers cast each side themselves, as SubmitTaskBlock
 * does with first.
 */
package unnamed;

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
}
