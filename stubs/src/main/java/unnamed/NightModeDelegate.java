package unnamed;

/**
 * Stand-in for androidx AppCompatDelegate's default night mode (an AAR, not served here): it only
 * keeps the mode that was set (-1 follow the system, 1 no, 2 yes).
 */
public final class NightModeDelegate {
    public static int defaultNightMode = -1;

    public static void setNightMode(int mode) {
        // Any value is only stored here, whereas AppCompatDelegate ignores an unknown mode and
        // applies a new one to the running activities.
        defaultNightMode = mode;
    }
}
