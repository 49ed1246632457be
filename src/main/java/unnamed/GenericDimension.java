/*
 * Parcelable pair of ints ordered by first, then by second; equality means compareTo returns 0,
 * and the hash mixes both fields, so equal values hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GenericDimension extends ParcelableBase implements Comparable {
    public static final Parcelable.Creator<GenericDimension> CREATOR = new IndexedParcelCreator(11);
    public final int second;
    public final int first;

    public GenericDimension(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public final int compareTo(Object obj) {
        GenericDimension sortingContrib = (GenericDimension) obj;
        int i = this.first;
        int i2 = sortingContrib.first;
        // For example, (1, 9) sorts before (2, 0), and (3, 1) before (3, 4).
        return i < i2 ? -1 : i > i2 ? 1 : Integer.compare(this.second, sortingContrib.second);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GenericDimension) && compareTo((GenericDimension) obj) == 0;
    }

    @Override
    public final int hashCode() {
        // For example, (2, 3) hashes to 2 * 31 + 3 = 65.
        return (this.first * 31) + this.second;
    }

    @Override
    public final String toString() {
        return "GenericDimension(" + this.first + ", " + this.second + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Both fields are written as tagged entries 1 and 2 between the begin and finish calls,
        // and finish needs the position that begin returned.
        int headerPosition = SharedUtils.beginObjectHeader(parcel, 20293);
        SharedUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.first);
        SharedUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.second);
        SharedUtils.finishObjectHeader(parcel, headerPosition);
    }
}
