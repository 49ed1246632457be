package unnamed;

// Stand-in for the Crashlytics workers: queue runs the common tasks, second the disk writes.
public final class CrashWorkers {
    public final Object queue = new WorkQueue("crash-common");
    public final Object second = new WorkQueue("crash-disk-write");
}
