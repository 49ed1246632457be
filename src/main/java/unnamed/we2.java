package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class we2 implements ValueSupplier, Serializable {
    public final int initialCapacity;

    /**
     * The expected size per key is fixed at 2, and each get returns a new empty list.
     */
    public we2() {
        ArgumentChecks.requireNonNegative(2, "expectedValuesPerKey");
        this.initialCapacity = 2;
    }

    @Override
    public final Object get() {
        return new ArrayList((int) this.initialCapacity);
    }
}
