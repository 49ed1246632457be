/*
 * Implements a scope whose constructor calls prepare on the scope's root after base setup, and
 * whose apply does nothing.
 */
package unnamed;

public class ScopeAdapter extends ScopeImpl {
    public ScopeAdapter(Scope scope) {
        super(scope);
        scope.root.prepare();
    }

    @Override
    public void apply(Scope scope) {}

    @Override
    public void set(int index, Region region) {
        super.set(index, region);
    }

    public ScopeAdapter() {}
}
