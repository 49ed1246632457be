/*
 * Immutable value that pairs an event name with a parameter map; equality, hashing and the string
 * form are all built from both fields.
 */
package unnamed;

import java.util.Map;

public final class AnalyticsEvent {
    public final String name;
    public final Map parameters;

    public AnalyticsEvent(String str, Map map) {
        this.name = str;
        this.parameters = map;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality demands this exact class, so a subclass instance never equals one of these, and
        // null is rejected before the identity shortcut.
        if (obj == null || !obj.getClass().equals(AnalyticsEvent.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) obj;
        return NullSafe.equal(this.name, analyticsEvent.name) && NullSafe.equal(this.parameters, analyticsEvent.parameters);
    }

    @Override
    public final int hashCode() {
        // The hash starts from the class's own hash, folds in the name with a factor of 31, then
        // adds the parameters' hash.
        return NullSafe.hash(this.parameters) + ((NullSafe.hash(this.name) + (AnalyticsEvent.class.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AnalyticsEvent(name=" + this.name + ", parameters=" + this.parameters + ")";
    }
}
