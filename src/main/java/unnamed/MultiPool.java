package unnamed;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One class serving three roles, chosen by the constructor; keys, items, count and head mean
 * different things in each. Kind 4 gives a timestamp-ordered ring buffer of parallel long and
 * Object arrays. Any other kind gives a byte-buffer pool with count as the byte limit and head as
 * the bytes held. The four-argument constructor gives a holder that applies a typeface to a weakly
 * referenced TextView. Each method casts the fields to the types of one role, so it must only be
 * called on an instance built for that role.
 */
public final class MultiPool {
    /**
     * Shared by all instances and passed to binarySearch in returnBuffer, which keeps the items
     * list ordered by it.
     */
    public static final BoundedCache comparator;

    /**
     * Ring role: a long[] of timestamps. Pool role: buffers in arrival order. Text role: a
     * WeakReference to the TextView.
     */
    public Object keys;
    /**
     * Ring role: an Object[] parallel to keys. Pool role: buffers in comparator order. Text role:
     * the text state read by applyTypeface.
     */
    public Object items;
    /**
     * Ring role: the number of live entries. Pool role: the byte limit, 4096 by default. Text
     * role: style flags, where bit value 2 means italic.
     */
    public int count;
    /**
     * Ring role: the index of the oldest entry. Pool role: the total bytes currently pooled. Text
     * role: the font weight, with -1 meaning none.
     */
    public int head;

    static {
        comparator = new BoundedCache(0);
    }

    /**
     * Kind 4 starts the ring with capacity 10; any other value builds the pool with a 4096-byte
     * limit. The boolean argument is never read.
     */
    public MultiPool(int kind, boolean unused) {
        switch (kind) {
            case 4:
                this.keys = new long[10];
                this.items = new Object[10];
                break;
            default:
                this.keys = new ArrayList();
                this.items = new ArrayList(64);
                this.head = 0;
                this.count = 4096;
        }
    }

    /**
     * Appends at the tail. If the timestamp is not greater than the newest stored one, the whole
     * ring is cleared first, which keeps timestamps strictly increasing from head to tail. For
     * example, with head 2, count 3 and length 10, the newest entry sits at (2+3-1)%10 = 4 and the
     * new one goes to index 5.
     */
    public synchronized void addTimestamped(long timestamp, Object item) {
        if (this.count > 0) {
            Object[] items = (Object[]) this.items;
            int lastIndex = (this.head + this.count - 1) % items.length;
            long[] keys = (long[]) this.keys;
            if (timestamp <= keys[lastIndex]) {
                synchronized (this) {
                    this.head = 0;
                    this.count = 0;
                    Arrays.fill((Object[]) this.items, null);
                }
            }
        }

        // Must run before the slot is computed; in a full ring the tail index would otherwise wrap
        // onto head and overwrite the oldest entry.
        this.grow();
        Object[] itemsArr = (Object[]) this.items;
        int newIndex = (this.head + this.count) % itemsArr.length;
        long[] keysArr = (long[]) this.keys;
        keysArr[newIndex] = timestamp;
        itemsArr[newIndex] = item;
        this.count++;
    }

    /**
     * Posts a MainThreadTask for this instance to the main looper, so it runs later on the main
     * thread rather than during this call.
     */
    public void scheduleOnMainThread() {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new MainThreadTask(this));
    }

    /**
     * Doubles the capacity only when the ring is full, unrolling it so the oldest entry lands at
     * index 0. For example, with length 4 and head 3, slot 3 is copied to position 0, slots 0 to 2
     * follow at positions 1 to 3, and head resets to 0.
     */
    public void grow() {
        Object[] items = (Object[]) this.items;
        int oldCapacity = items.length;
        if (this.count < oldCapacity) {
            return;
        }

        int newCapacity = oldCapacity * 2;
        long[] newKeys = new long[newCapacity];
        Object[] newItems = new Object[newCapacity];

        int len1 = oldCapacity - this.head;
        System.arraycopy(this.keys, this.head, newKeys, 0, len1);
        System.arraycopy(this.items, this.head, newItems, 0, len1);

        if (this.head > 0) {
            System.arraycopy(this.keys, 0, newKeys, len1, this.head);
            System.arraycopy(this.items, 0, newItems, len1, this.head);
        }

        this.keys = newKeys;
        this.items = newItems;
        this.head = 0;
    }

    /**
     * Returns the first buffer in comparator order whose length is at least size. It removes that
     * buffer from both lists and subtracts its length from the pooled total. If none fits, a new
     * array of exactly size bytes is allocated and is not counted until it is returned.
     */
    public synchronized byte[] takeBuffer(int size) {
        for (int i = 0; i < ((java.util.ArrayList) this.items).size(); i++) {
            byte[] buf = (byte[]) ((java.util.ArrayList) this.items).get(i);
            if (buf.length >= size) {
                this.head -= buf.length;
                ((java.util.ArrayList) this.items).remove(i);
                ((java.util.ArrayList) this.keys).remove(buf);
                return buf;
            }
        }
        return new byte[size];
    }

    /**
     * On API 28 and later, a weight other than -1 rebuilds the typeface with that weight and the
     * italic bit from count. The typeface is stored and applied only when the state is enabled and
     * the TextView is still reachable. An attached view gets the change posted to its queue; a
     * detached view is updated directly.
     */
    public void applyTypeface(Typeface typeface) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            int weight = this.head;
            if (weight != -1) {
                boolean isItalic = (this.count & 2) != 0;
                typeface = TypefaceHelper.create(typeface, weight, isItalic);
            }
        }

        TextState state = (TextState) this.items;
        java.lang.ref.WeakReference ref = (java.lang.ref.WeakReference) this.keys;

        if (state.enabled) {
            state.typeface = typeface;
            android.widget.TextView view = (android.widget.TextView) ref.get();
            if (view != null) {
                if (view.isAttachedToWindow()) {
                    view.post(new TypefaceUpdate(view, typeface, state.style));
                } else {
                    view.setTypeface(typeface, state.style);
                }
            }
        }
    }

    /**
     * Returns null for an empty ring instead of calling removeHead, which requires at least one
     * entry.
     */
    public synchronized Object pollIfNotEmpty() {
        if (this.count == 0) {
            return null;
        }
        return this.removeHead();
    }

    /**
     * Removes every entry from the head whose timestamp is at or before threshold and returns only
     * the last one removed, or null if none qualified. For example, timestamps 5, 8 and 12 with
     * threshold 10 remove 5 and 8 and return the item stored with 8.
     */
    public synchronized Object pollExpiredBefore(long threshold) {
        Object result = null;
        while (this.count > 0) {
            long timestamp = ((long[]) this.keys)[this.head];
            long diff = threshold - timestamp;
            if (diff >= 0L) {
                result = this.removeHead();
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Not synchronized itself; the callers in this class hold the lock. The slot is nulled so the
     * array stops holding the item, then head advances with wraparound.
     */
    public Object removeHead() {
        Checks.check(this.count > 0);
        Object[] items = (Object[]) this.items;
        Object item = items[this.head];
        items[this.head] = null;
        this.head = (this.head + 1) % items.length;
        this.count--;
        return item;
    }

    /**
     * Null buffers and buffers longer than the limit are dropped. Any other buffer is appended to
     * keys in arrival order and inserted into items at the binarySearch position, which is
     * -index-1 when it is absent. The oldest arrivals are then evicted until the total fits the
     * limit. For example, with limit 4096 and 4000 bytes held, returning 200 bytes makes 4200, so
     * the oldest buffer is removed.
     */
    public void returnBuffer(byte[] buffer) {
        synchronized (this) {
            if (buffer == null || buffer.length > this.count) {
                return;
            }
            ((java.util.ArrayList) this.keys).add(buffer);
            int index = java.util.Collections.binarySearch((java.util.ArrayList) this.items, buffer, comparator);
            int insertPosition = index < 0 ? (-index) - 1 : index;
            ((java.util.ArrayList) this.items).add(insertPosition, buffer);
            this.head += buffer.length;

            synchronized (this) {
                while (this.head > this.count) {
                    byte[] removed = (byte[]) ((java.util.ArrayList) this.keys).remove(0);
                    ((java.util.ArrayList) this.items).remove(removed);
                    this.head -= removed.length;
                }
            }
        }
    }

    /**
     * Returns the live entry count in the ring role and the byte limit in the pool role.
     */
    public synchronized int getCount() {
        return this.count;
    }

    /**
     * Text-role constructor: head is the weight, count holds the style flags, keys holds the view
     * reference and items holds the state.
     */
    public MultiPool(int head, java.lang.ref.WeakReference keys, int count, ItemList items) {
        this.head = head;
        this.keys = keys;
        this.count = count;
        this.items = items;
    }

    public MultiPool() {}
}
