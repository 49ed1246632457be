/*
 * Immutable set of three booleans copied from an OffloadFlags builder, compared by value.
 */
package unnamed;

/** Three capability flags, built with an {@link OffloadFlags} builder. */
public final class ConnectionFlags {

    /** An instance built from a fresh builder. */
    public static final ConnectionFlags DEFAULT = new OffloadFlags().build();

    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;

    /**
     * The flags are copied once, so later changes to the builder do not affect this instance.
     */
    public ConnectionFlags(OffloadFlags builder) {
        this.flagA = builder.primarySupported;
        this.flagB = builder.secondaryOffload;
        this.flagC = builder.secondaryAttributes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConnectionFlags flags = (ConnectionFlags) o;
        return flagA == flags.flagA
                && flagB == flags.flagB
                && flagC == flags.flagC;
    }

    @Override
    public int hashCode() {
        // Packs the flags into three bits: flagA is bit 2, flagB bit 1 and flagC bit 0. For
        // example, true, false, true gives 4 + 0 + 1 = 5, so each of the eight combinations gets
        // its own hash from 0 to 7.
        return ((flagA ? 1 : 0) << 2) + ((flagB ? 1 : 0) << 1) + (flagC ? 1 : 0);
    }
}
