/*
 * Two boolean flags from the shared factory: one defaults false, the other true.
 */
package unnamed;

public final class FeatureFlags {
    public static final Flag defaultFlag = FlagProviders.factory.booleanFlag("45831662", false);
    public static final Flag enabledFlag = FlagProviders.factory.booleanFlag("45788520", true);
}
