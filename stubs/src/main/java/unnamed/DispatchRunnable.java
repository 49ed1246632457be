package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

// Stand-in for Crashlytics' write of the user id (kind 11): a marked id becomes the written one.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        UserMetadataStore metadata = (UserMetadataStore) target;
        AtomicMarkableReference<String> ref = metadata.userIdRef;
        synchronized (ref) {
            if (ref.isMarked()) {
                // The id is only kept in memory; Crashlytics also writes the user id to its
                // metadata file.
                metadata.writtenUserId = ref.getReference();
                ref.set(metadata.writtenUserId, false);
            }
        }
    }
}
