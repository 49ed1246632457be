/*
 * Combines a list of predicates with logical AND and stops at the first one that rejects. Equality
 * and hashing depend only on the component list, and the string form lists the components inside
 * "Predicates.and(...)".
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements ObjectPredicate, Serializable
{
    public final List components;

    public AndPredicate(final List components) {
        super();
        this.components = components;
    }

    @Override
    public final boolean apply(final Object o) {
        int n = 0;
        while (true) {
            // Reaching the end means every component accepted, so an empty list accepts any
            // object.
            if (n >= components.size()) return true;
            // Elements are cast to ObjectPredicate only when reached, so a later non-predicate
            // element goes unnoticed if an earlier one rejects.
            if (!((ObjectPredicate)components.get(n)).apply(o)) return false;
            ++n;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof AndPredicate && this.components.equals(((AndPredicate) o).components);
    }

    @Override
    public final int hashCode() {
        return this.components.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Predicates.and(");
        final Iterator<Object> iterator = this.components.iterator();
        // n is 1 only before the first element, so the separator is skipped once; components [a,
        // b] print "Predicates.and(a,b)".
        int n = 1;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (n == 0) {
                sb.append(',');
            }
            sb.append(next);
            n = 0;
        }
        return sb.append(')').toString();
    }
}
