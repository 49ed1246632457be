/*
 * Creates a ComponentSessionBase for an owner and a component name, adding nothing of its own.
 */
package unnamed;

import android.content.ComponentName;

public final class ComponentConnection extends ComponentSessionBase {
    public ComponentConnection(ComponentSessionOwner componentSessionOwnerOwner, ComponentName component) {
        super(componentSessionOwnerOwner, component);
    }
}
