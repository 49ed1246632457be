/*
 * Compares rows of the project list by their names, ignoring case.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the project list by display name, ignoring case: kind 13 sorts sections, kind 14 the
 * projects of a section.
 */
public final class NameComparator implements Comparator {
    public final int kind;

    public NameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Names that differ only in case give 0; an item that is not a ListItem fails the cast.
        return String.CASE_INSENSITIVE_ORDER.compare(((ListItem) a).getName(), ((ListItem) b).getName());
    }
}
