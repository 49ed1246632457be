/*
 * Parcelable holding one Bundle, written as field 1 inside a header block; CREATOR is a
 * ParcelCreator built with code 27.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable} that wraps a {@link Bundle}.
 */
public final class ParcelableBundle extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelCreator(27);
    public final Bundle bundle;

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from beginHeader is passed to endHeader after the fields, so these two calls
        // must surround every write.
        int header = Equality.beginHeader(dest, 20293);
        Equality.writeBundle(dest, 1, this.bundle);
        Equality.endHeader(dest, header);
    }
}
