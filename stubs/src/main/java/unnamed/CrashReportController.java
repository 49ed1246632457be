package unnamed;

// Stand-in for the Crashlytics controller: its workers and the user metadata.
public final class CrashReportController {
    public final TokenRequest worker = new TokenRequest();
    public final UserMetadataStore userMetadata = new UserMetadataStore(worker);
}
