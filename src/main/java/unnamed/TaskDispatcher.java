package unnamed;

import io.zaldatro.app.util.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred actions, selected by kind.
public final class TaskDispatcher implements Runnable {
    /**
     * kind picks the branch in run(), and the four Object slots are cast to that branch's types,
     * so a mismatched slot fails with ClassCastException only when run() executes. Only kind 3 is
     * kept; any other kind does nothing.
     */
    public final int kind;

    /**
     * kind is the last argument here but the first field.
     */
    public TaskDispatcher(Object first, Object second, Object third, Object fourth, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ArrayList sections = (ArrayList) first;
                AtomicReference atomicReference = (AtomicReference) second;
                ArrayList leadingItems = (ArrayList) third;
                CompletableFuture<ArrayList<ProjectSection>> completableFuture = (CompletableFuture) fourth;
                // Sections are sorted before the leading section is inserted, so that section
                // always ends up first and its items keep their insertion order.
                sections.sort(new NameComparator(13));
                Iterator sectionIterator = sections.iterator();
        while (sectionIterator.hasNext()) {
            ArrayList items = ((ProjectSection) sectionIterator.next()).items;
            if (!items.isEmpty()) {
                items.sort(new NameComparator(14));
            }
        }
        // A project held in the reference goes to the front of the leading items.
        if (atomicReference.get() != null) {
            leadingItems.add(0, (Project) atomicReference.get());
        }
        // No leading section is added when there is nothing to put in it.
        if (!leadingItems.isEmpty()) {
            sections.add(0, new ProjectSection(MessageTranslations.getMessage(19, Collections.EMPTY_MAP), leadingItems));
        }
        completableFuture.complete(sections);
        return;
        }
    }
}
