/*
 * Registers each component with its host on construction. The component becomes initialized
 * through a successful initialize call, which the host also counts.
 */
package unnamed;

public abstract class InitializableComponent extends ServiceComponent {
    public boolean initialized;

    public InitializableComponent(ServiceHost host) {
        super(host);
        ((ServiceHost) this.owner).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            CoroutineErrors.fail("Not initialized");
        }
    }

    public final void initialize() {
        if (!this.initialized) {
            // A false result marks success. A true one leaves the component uncounted and
            // uninitialized, so initialize can run again.
            if (!performInit()) {
                ((ServiceHost) this.owner).initializedCount.incrementAndGet();
                this.initialized = true;
            }
            return;
        }
        CoroutineErrors.fail("Can't initialize twice");
    }

    public abstract boolean performInit();
}
