package unnamed;

// Stand-in for the Crashlytics controller: its workers and the user metadata.
public final class CrashReportController {
    public final CrashWorkers worker = new CrashWorkers();
    public final UserMetadataStore userMetadata = new UserMetadataStore(worker);
}
