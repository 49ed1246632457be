/*
 * Groups instance providers, a callback set and a ClassLoaderAdapter in public fields that are
 * filled after construction. Because it is Closeable, it can be used in try-with-resources.
 */
package unnamed;

import java.io.Closeable;

public final class ManagedResourceHolder implements Closeable {
    public InstanceProvider first;
    public CallbackSet callbacks;
    public InstanceProvider second;
    public ClassLoaderAdapter executor;
    /**
     * Must be set before close runs, since close calls get on it with no null check.
     */
    public InstanceProvider primary;
    public InstanceProvider fallback;

    /**
     * Closes only the primary instance. The other providers are left untouched.
     */
    @Override
    public final void close() {
        ((ManagedResource)this.primary.get()).close();
    }
}
