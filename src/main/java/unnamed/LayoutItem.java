/*
 * Mutable layout record for one position under a parent widget: six widget references named by
 * side, an index, a fixed flag, and measurement and state fields. weight is set to 0 explicitly,
 * and items and the side references start as null.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutItem {
    public ArrayList items;
    public LayoutWidget topChild;
    public LayoutWidget bottomChild;
    public LayoutWidget startChild;
    public LayoutWidget endChild;
    public LayoutWidget leftChild;
    public LayoutWidget rightChild;
    public final LayoutWidget parent;
    public final int index;
    public boolean isDirty;
    public final boolean isFixed;
    public float weight;
    public int size;
    public int count;
    public boolean isVisible;
    public boolean isFocused;
    public boolean isEnabled;

    public LayoutItem(LayoutWidget parent, int index, boolean isFixed) {
        this.weight = 0.0f;
        this.parent = parent;
        this.index = index;
        this.isFixed = isFixed;
    }
}
