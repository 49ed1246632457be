/*
 * ScopeAdapter subclass that adds only constructors, with or without default ScopeOptions passed
 * on to the base.
 */
package unnamed;

public final class DefaultOptionsWrapper extends ScopeAdapter {

    public DefaultOptionsWrapper() {
    }

    public DefaultOptionsWrapper(ScopeOptions defaultOptions) {
        super(defaultOptions);
    }
}
