package unnamed;

// Stand-in for the Crashlytics utility constant that its setUserId reads (and does not use).
public final class IoUtils {
    public static final String defaultText = "";
}
