/*
 * Wraps one object, possibly null, and bases equality, hashing and printing on that object.
 */
package unnamed;

public final class Value {

  public final Object value;

  public Value(Object value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof Value && Equality.areEqual(this.value, ((Value) o).value);
  }

  @Override
  public final int hashCode() {
    Object current = value;
    // Null hashes to 0; otherwise the wrapped object's own hashCode is used.
    return current == null ? 0 : current.hashCode();
  }

  @Override
  public final String toString() {
    Object current = value;
    // Describable contents print as themselves; anything else prints wrapped, so 42 prints as
    // "Value(42)".
    return current instanceof Describable ? ((Describable) current).toString() : "Value(" + current + ")";
  }

  public static final Sentinel NONE = new Sentinel();
}
