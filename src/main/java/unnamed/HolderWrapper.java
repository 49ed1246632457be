/*
 * Holds a single Holder reference, set once at construction and never reassigned.
 */
package unnamed;

public final class HolderWrapper {
    public final Holder inner;

    public HolderWrapper(Holder inner) {
        super();
        this.inner = inner;
    }
}
