/*
 * Lazily yields only the elements of an underlying iterator that pass a test. In mode 0, source is
 * an ObjectPredicate applied to each element; in mode 1, the iterator walks the view's first
 * collection and keeps elements that its second collection contains. hasNext looks one element
 * ahead and caches it in next, with state tracking the look-ahead, and next hands out that cached
 * element.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator extends ReadOnlyIterator
{
    public Iterator iterator;
    public Object source;
    public Object next;
    /**
     * 2 initially and after each next, 4 during a search, 1 once an element is cached, 3 once the
     * input is used up.
     */
    public int state;
    /**
     * 0 tests with the ObjectPredicate in source, 1 tests membership in the SetIntersectionView in
     * source.
     */
    public int mode;

    public FilteringIterator(final SetIntersectionView filteringIterator) {
        this();
        this.mode = 1;
        this.source = filteringIterator;
        this.iterator = filteringIterator.first.iterator();
    }

    public FilteringIterator(final Iterator iterator, final ObjectPredicate predicate) {
        this();
        this.mode = 0;
        this.iterator = iterator;
        this.source = predicate;
    }

    public FilteringIterator() {
        super(0);
        this.state = 2;
    }

    @Override
    public final boolean hasNext() {
        Checks.checkState(this.state != 4);
        switch (IntHelpers.ordinalOf(this.state)) {
            case 0: {
                return true;
            }
            case 2: {
                return false;
            }
            default: {
                // Because state is 4 while searching, a hasNext call made from inside the
                // predicate or the contains check fails the checkState above.
                this.state = 4;
                final int mode = this.mode;
                final Object source = this.source;
                final Iterator iterator = this.iterator;
                Object next = null;

                // Advance to the next accepted element; state 3 marks the end of the input
                if (mode == 0) {
                    while (true) {
                        if (!iterator.hasNext()) {
                            this.state = 3;
                            break;
                        }
                        final Object candidate = iterator.next();
                        if (((ObjectPredicate) source).apply(candidate)) {
                            next = candidate;
                            break;
                        }
                    }
                }
                else {
                    while (true) {
                        if (!iterator.hasNext()) {
                            this.state = 3;
                            break;
                        }
                        final Object candidate = iterator.next();
                        if (((SetIntersectionView) source).second.contains(candidate)) {
                            next = candidate;
                            break;
                        }
                    }
                }
                this.next = next;
                // State 1 records that next holds an accepted element; otherwise state stays 3 and
                // next holds null.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
        }
    }


    @Override public final Object next() {
        if (this.hasNext()) {
            // Resetting state to the constructor's value 2 and clearing the field makes each
            // cached element come out only once.
            this.state = 2;
            final Object next = this.next;
            this.next = null;
            return next;
        }
        ErrorHelpers.throwNoSuchElement();
        return null;
    }
}
