/*
 * Wraps a single immutable int as a BaseValue.
 */
package unnamed;

public final class IntValueHolder extends BaseValue {
    public final int value;

    public IntValueHolder(int i) {
        this.value = i;
    }
}
