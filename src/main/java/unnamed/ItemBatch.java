/*
 * Pairs an index and count with its own copy of the given list, unaffected by later changes to
 * that list.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBatch {
   public final int index;
   public final int count;
   public final ArrayList items = new ArrayList();

   public ItemBatch(int index, int count, ArrayList arrayList) {
      this.index = index;
      this.items.addAll(arrayList);
      this.count = count;
   }
}
