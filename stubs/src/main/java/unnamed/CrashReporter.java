package unnamed;

// Stand-in for Firebase Crashlytics (FirebaseCrashlytics): keeps the custom keys and the user id
// in memory; nothing is reported anywhere.
public final class CrashReporter {
    private static CrashReporter instance;

    public final CrashReportController controller = new CrashReportController();

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    // Keys and values are cut to 1024 characters, as Crashlytics does.
    public void setKey(String key, String value) {
        // There is no 64-key cap here; Crashlytics ignores new keys once 64 are set.
        controller.userMetadata.keys.put(KeySanitizer.sanitize(1024, key), KeySanitizer.sanitize(1024, value));
    }
}
