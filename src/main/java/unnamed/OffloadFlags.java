/*
 * Collects three offload support flags and checks that they agree before building a
 * ConnectionFlags from this object.
 */
package unnamed;

public final class OffloadFlags {
    public boolean primarySupported;
    public boolean secondaryOffload;
    public boolean secondaryAttributes;

    public OffloadFlags(boolean primarySupported, boolean secondaryOffload, boolean secondaryAttributes) {
        this.primarySupported = primarySupported;
        this.secondaryOffload = secondaryOffload;
        this.secondaryAttributes = secondaryAttributes;
    }

    public ConnectionFlags build() {
        // The secondary flags make sense only with the primary flag true. For example, (false,
        // true, false) is rejected, while (false, false, false) and (true, true, true) both build.
        if(!this.primarySupported && (this.secondaryOffload || this.secondaryAttributes)) {
            CoroutineErrors.fail("Secondary offload attribute fields are true but primary isFormatSupported is false");
            return null;
        }

        return new ConnectionFlags(this);
    }

    public OffloadFlags() {}
}
