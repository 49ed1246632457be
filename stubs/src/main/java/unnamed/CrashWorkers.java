package unnamed;

// Stand-in for the Crashlytics workers: queue runs the common tasks, second the disk writes.
public final class CrashWorkers {
    public final WorkQueue queue = new WorkQueue("crash-common");
    public final WorkQueue second = new WorkQueue("crash-disk-write");
}
