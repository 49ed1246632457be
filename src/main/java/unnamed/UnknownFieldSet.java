/*
 * Keeps protocol-buffer fields that were not recognized, as parallel arrays of tags and values,
 * and can write them out or measure their encoded size. Each tag packs a field number and a wire
 * type as number << 3 | type. Values are a Long for varint and fixed64, a ByteSequence for
 * length-delimited, a nested UnknownFieldSet for groups, and an Integer for fixed32. storeField
 * appends only while the set is mutable, growing the arrays through ensureCapacity, and EMPTY is
 * immutable.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    public static final UnknownFieldSet EMPTY;
    public int[] tags;
    public Object[] values;
    public boolean mutable;
    /**
     * -1 means not yet computed; getSerializedSize caches its total here.
     */
    public int memoizedSize;
    public int count;

    public UnknownFieldSet(final int count, final int[] tags, final Object[] values, final boolean mutable) {
        this.memoizedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final void writeTo(final ProtoWriter writer) throws IOException {
        final CodedOutput output = (CodedOutput)writer.output;
        if(this.count != 0) {
            for(int i = 0; i < this.count; ++i) {
                final int n = this.tags[i];
                final Object o = this.values[i];
                // Splits the tag into field number and wire type; tag 18 gives field 2, type 2
                // (length-delimited).
                final int n2 = n >>> 3;
                final int n3 = n & 0x7;
                switch(n3) {
                    default: {
                        // Wire types 4, 6 and 7 are rejected with an unchecked
                        // InvalidWireTypeException.
                        ErrorHelpers.throwUnchecked(new InvalidWireTypeException());
                        return;
                    }
                    case 0: {
                        output.writeUInt64(n2, (long)o);
                        break;
                    }
                    case 1: {
                        output.writeFixed64(n2, (long)o);
                        break;
                    }
                    case 2: {
                        output.writeBytes(n2, (ByteSequence)o);
                        break;
                    }
                    case 3: {
                        // A group is written as a start tag (type 3), the nested fields, then an
                        // end tag (type 4) with the same field number.
                        output.writeTag(n2, 3);
                        ((UnknownFieldSet)o).writeTo(writer);
                        output.writeTag(n2, 4);
                        break;
                    }
                    case 5: {
                        output.writeFixed32(n2, (int)o);
                        break;
                    }
                }
            }
        }
    }

    public final void storeField(final int n, final Object o) {
        if(!this.mutable) {
            CoroutineErrors.throwUnsupported();
            return;
        }
        // Capacity must cover index count before the writes below.
        this.ensureCapacity(this.count + 1);
        this.tags[this.count] = n;
        this.values[this.count] = o;
        ++this.count;
    }

    public final void ensureCapacity(final int n) {
        if(n > this.tags.length) {
            // Grows to 1.5 times count, but at least the needed size and at least 8; with count 8
            // in 8 slots, adding a ninth field gives 12 slots.
            int n2 = this.count / 2 + this.count;
            if(n2 < n) n2 = n;
            if(n2 < 8) n2 = 8;
            this.tags = Arrays.copyOf(this.tags, n2);
            this.values = Arrays.copyOf(this.values, n2);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if(this == o) return true;
        if(o == null || !(o instanceof UnknownFieldSet)) return false;
        final UnknownFieldSet unknownFieldSet = (UnknownFieldSet)o;
        final int count = this.count;
        if(count != unknownFieldSet.count) return false;
        final int[] tags = this.tags;
        final int[] tags2 = unknownFieldSet.tags;
        // Only the first count entries are compared, so spare capacity is ignored; the same fields
        // in a different order are unequal.
        for(int i = 0; i < count; ++i) {
            if(tags[i] != tags2[i]) return false;
        }
        final Object[] values = this.values;
        final Object[] values2 = unknownFieldSet.values;
        final int count2 = this.count;
        for(int j = 0; j < count2; ++j) {
            if(!values[j].equals(values2[j])) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = 17;
        for(int i = 0; i < this.count; ++i) n = n * 31 + this.tags[i];
        int n2 = 17;
        for(int j = 0; j < this.count; ++j) n2 = n2 * 31 + this.values[j].hashCode();
        // Mixes count, tags and values over the first count entries only, which keeps it
        // consistent with equals.
        return ((17 * 31 + this.count) * 31 + n) * 31 + n2;
    }

    public final int getSerializedSize() {
        int n = this.memoizedSize;
        if(n != -1) return n;
        n = 0;
        // Varint byte counts are derived from the number of leading zero bits
        for(int i = 0; i < this.count; ++i) {
            final int n2 = this.tags[i];
            final int n3 = n2 >>> 3;
            switch(n2 & 0x7) {
                default: {
                    throw new IllegalStateException(new InvalidWireTypeException());
                }
                case 0: {
                    final long value = (Long)this.values[i];
                    // (352 - nlz*9) >>> 6 is the varint byte count of an int: tag 8 has 28 leading
                    // zeros, (352 - 252) >>> 6 = 1. The long form is similar: value 300 gives (640
                    // - 495) >>> 6 = 2 bytes, and 0 gives 1 byte.
                    n += (352 - Integer.numberOfLeadingZeros(n3 << 3) * 9 >>> 6) + (640 - Long.numberOfLeadingZeros(value) * 9 >>> 6);
                    break;
                }
                case 1: {
                    // A fixed64 value takes 8 bytes after its tag.
                    n += (352 - Integer.numberOfLeadingZeros(n3 << 3) * 9 >>> 6) + 8;
                    break;
                }
                case 2: {
                    final ByteSequence bytes = (ByteSequence)this.values[i];
                    final int size = bytes.size();
                    // Adds the tag, a varint length prefix, and then the bytes themselves.
                    n += (352 - Integer.numberOfLeadingZeros(n3 << 3) * 9 >>> 6) + ((IntHelpers.varintSizeTerm(size, 9, 352) >>> 6) + size);
                    break;
                }
                case 3: {
                    // The start and end tags differ only in the low three bits, so they are the
                    // same size and the tag is counted twice.
                    final int tagSize = 352 - Integer.numberOfLeadingZeros(n3 << 3) * 9 >>> 6;
                    n += tagSize + tagSize + ((UnknownFieldSet)this.values[i]).getSerializedSize();
                    break;
                }
                case 5: {
                    // A fixed32 value takes 4 bytes after its tag.
                    n += (352 - Integer.numberOfLeadingZeros(n3 << 3) * 9 >>> 6) + 4;
                    break;
                }
            }
        }
        return this.memoizedSize = n;
    }

    static {
        EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    }
}
