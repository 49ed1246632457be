/*
 * Resolves the single FlagsService the app uses, once, when the class is initialized. It walks an
 * iterator of candidate services, takes the first one and requires that there is no second, and
 * otherwise falls back to a newly built default instance.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class FlagsServiceHolder {

    /**
     * Set exactly once by the static block below, and never null after it.
     */
    public static final FlagsService flags;

    static {
        FlagsService service = null;
        // Disk reads are allowed only for the lookup; the finally restores the previous policy
        // even when the lookup throws.
        StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.allowThreadDiskReads();
        try {
            Iterator<FlagsService> it;
            try {
                // The candidate array is empty, so the iterator yields nothing and the default
                // instance is chosen.
                it = Arrays.asList(new FlagsService[0]).iterator();
            } catch (Throwable e) {
                // Rethrown as an Error, which propagates out of the static initializer and fails
                // the class's initialization.
                throw new ServiceConfigurationError(e.getMessage(), e);
            }
            if (it.hasNext()) {
                service = (FlagsService) it.next();
                // A second registered service fails this check rather than one being picked.
                Checks.checkState("Expected at most one FlagsService", !it.hasNext());
            }
        } finally {
            StrictMode.setThreadPolicy(oldThreadPolicy);
        }
        // Fall back to the default implementation when no service is registered.
        flags = service != null ? service : new FlagsService();
    }
}
