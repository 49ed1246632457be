/*
 * Supplies a new, empty ArrayList on each get, so no two callers share a list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ValueSupplier, Serializable {
    public final int initialCapacity;

    /**
     * The expected size per key is fixed at 2, and each get returns a new empty list.
     */
    public ArrayListSupplier() {
        ArgumentChecks.requireNonNegative(2, "expectedValuesPerKey");
        this.initialCapacity = 2;
    }

    @Override
    public final Object get() {
        // The capacity of 2 only sets the first allocation; the list still grows past two
        // elements.
        return new ArrayList(this.initialCapacity);
    }
}
