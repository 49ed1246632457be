/*
 * Mutable holder that pairs a ValueEntry config with an enabled flag.
 */
package unnamed;

public final class ValueHolder {
    public ValueEntry config;

    public boolean enabled;
}
