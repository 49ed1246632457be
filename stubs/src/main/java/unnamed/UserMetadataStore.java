package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

// Stand-in for Crashlytics' UserMetadata: the custom keys, the user id (marked until it is
// written) and the id last written.
public final class UserMetadataStore {
    /**
     * The number of keys has no limit, whereas Crashlytics keeps at most 64 custom keys.
     */
    public final Map<String, String> keys = Collections.synchronizedMap(new HashMap<>());
    public final AtomicMarkableReference<String> userIdRef = new AtomicMarkableReference<>(null, false);
    public final CrashWorkers workers;
    public volatile String writtenUserId;

    public UserMetadataStore(CrashWorkers workers) {
        this.workers = workers;
    }
}
