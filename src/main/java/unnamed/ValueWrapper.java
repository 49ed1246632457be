package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Equality, hashing and text all come from the held value, which every instance needs non-null.
 */
public final class ValueWrapper {

	public final Marker value;

	public static final BoundedCache SENTINEL = new BoundedCache(13);

	public static final ValueWrapper EMPTY;

	static {
		List list = Collections.EMPTY_LIST;
		EMPTY = new ValueWrapper(new Marker());
	}

	/** Constructs a {@link ValueWrapper} holding the given value */
	public ValueWrapper(Marker value) {
		this.value = value;
	}

	@Override
	public final boolean equals(Object o) {

		// Instances are equal iff their held values are equal
		return o instanceof ValueWrapper && ((ValueWrapper) o).value.equals(value);
	}

	@Override
	public final int hashCode() {
		// Complementing the hash keeps it consistent with equals, since equal values give equal
		// hashes.
		return ~value.hashCode();
	}

	@Override
	public final String toString() {
		return value.toString();
	}
}
