/*
 * Records module names once each in a set and appends each new name to a comma-separated string
 * that starts with media3.common, under synchronization.
 */
package unnamed;

import java.util.HashSet;

public abstract class ModuleRegistry {
    public static final HashSet<String> modules = new HashSet<>();

    public static String registeredModules = "media3.common";

    public static synchronized void registerModule(String name) {
        if (modules.add(name)) {
            registeredModules += ", " + name;
        }
    }
}
