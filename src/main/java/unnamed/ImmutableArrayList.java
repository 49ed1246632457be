/*
 * Read-only list over the first length slots of a backing array. The array and its bounds are
 * exposed to the base class for bulk copying, and EMPTY is one shared zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends BaseImmutableList {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    /**
     * The array is stored without copying, and length may be smaller than array.length; get
     * requires the slots below length to be non-null.
     */
    public ImmutableArrayList(int length, Object[] array) {
        super(2);
        this.array = array;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length, not the array's size, so slots past length stay
        // hidden.
        CoroutineBuilders.checkElementIndex(i, this.length);
        Object obj = this.array[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.array;
        int count = this.length;
        // Copies to the start of target, which must hold at least length elements; returns the
        // number of elements written.
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }
}
