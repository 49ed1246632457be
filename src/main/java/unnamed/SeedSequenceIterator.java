/*
 * Lazily walks a generated sequence. The first element comes from the generator's seed function,
 * each later one from applying its next function to the previous element, and the sequence ends at
 * the first null. state is -2 before the seed is taken, -1 when the next element still has to be
 * computed, 1 when current holds an element ready to return, and 0 once the sequence has ended.
 */
package unnamed;

import java.util.Iterator;

public final class SeedSequenceIterator implements Iterator, MappedMarker {
    public final GeneratorSequence generator;
    public Object current;
    public int state;

    public SeedSequenceIterator(GeneratorSequence generator) {
        this.generator = generator;
        this.state = -2;
    }

    public final void computeNext() {
        Object results;
        GeneratorSequence generator = this.generator;
        // Only the first computation uses the seed; after that the previous element feeds the next
        // function.
        if(this.state == -2) {
            results = ((ZeroArgFunction) generator.seedFunction).invoke();
        }
        else {
            SuspendFunction1 nextFunction = (SuspendFunction1) generator.nextFunction;
            Object current = this.current;
            // getClass throws if the previous element is null.
            current.getClass();
            results = nextFunction.invoke(current);
        }

        this.current = results;
        byte state;
        if(results == null) {
            state = 0;
        }
        else {
            state = 1;
        }
        this.state = state;
    }

    @Override  // java.util.Iterator
    public boolean hasNext() {
        if(this.state < 0) {
            computeNext();
        }

        boolean hasNext = true;
        if(state != 1) {
            hasNext = false;
        }

        return hasNext;
    }

    @Override  // java.util.Iterator
    public Object next() {
        if(this.state < 0) {
            computeNext();
        }

        if(this.state == 0) {
            Preconditions.throwNoSuchElement();
            return null;
        }

        Object current = this.current;
        current.getClass();
        // Setting -1 defers computing the following element until hasNext or next runs again.
        // Repeated hasNext calls therefore do not advance the sequence.
        state = -1;
        return current;
    }

    @Override  // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
