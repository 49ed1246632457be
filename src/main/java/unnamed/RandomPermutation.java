/*
 * Holds a permutation of indices together with its inverse, and can build a longer one by
 * inserting count new elements. insertRandom shuffles the new values 0..count-1 and places them at
 * sorted random slots. It shifts every non-negative existing value up by count, so the new
 * elements take the low indices. Each result gets its own Random, seeded from this one's
 * generator.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class RandomPermutation {
    public final int[] order;
    public final Random random;
    public final int[] inverse;

    public RandomPermutation(Random random) {
        this(new int[0], random);
    }

    public RandomPermutation(int[] order, Random random) {
        this.order = order;
        this.random = random;
        this.inverse = new int[order.length];
        // Fills inverse so that inverse[v] is the position of v. This needs order to hold each of
        // 0..length-1 once; an out-of-range entry throws, and a repeated one overwrites.
        for(int i = 0; true; i++) {
            int length = this.order.length;
            if(i >= length) {
                break;
            }

            this.inverse[this.order[i]] = i;
        }

    }

    public RandomPermutation() {
        this(new Random());
    }

    public RandomPermutation insertRandom(int count) {
        int[] positions = new int[count];
        int[] insertedValues = new int[count];
        int inserted = 0;

        int index;
        int nextIndex;
        for(index = 0; index < count; index = nextIndex) {
            nextIndex = index + 1;
            // Slots are drawn from 0..length inclusive, so a new element can land before the first
            // or after the last old one; repeated slots are allowed.
            positions[index] = this.random.nextInt(this.order.length + 1);
            // Inside-out shuffle: after step i, insertedValues holds a uniformly random
            // arrangement of 0..i.
            int swapIndex = this.random.nextInt(nextIndex);
            insertedValues[index] = insertedValues[swapIndex];
            insertedValues[swapIndex] = index;
        }

        Arrays.sort(positions);
        int[] order = new int[this.order.length + count];
        int target = 0;
        int source = 0;
        while(target < this.order.length + count) {
            // Sorted slots are consumed in order, and equal slots put several new values before
            // the same old element. For example, order [0,1] with count 1 and slot 1 becomes
            // [1,0,2].
            if(inserted < count && source == positions[inserted]) {
                order[target] = insertedValues[inserted];
                ++inserted;
            }
            else {
                int nextSource = source + 1;

                int value = this.order[source];
                order[target] = value;
                // Negative entries are copied unchanged.
                if(value >= 0) {
                    order[target] = value + count;
                }

                source = nextSource;
            }

            ++target;
        }

        return new RandomPermutation(order, new Random(this.random.nextLong()));
    }
}
