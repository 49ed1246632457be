/*
 * Captures an activity as a parcelable value made of an id, its class's canonical name and its
 * launch intent. It writes those three fields to a Parcel inside a framing header.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityInfo extends BaseParcelable {
    public static final Parcelable.Creator<ActivityInfo> CREATOR = new ParcelableCreator(24);
    public final int activityId;
    public final String activityClassName;
    public final Intent intent;

    public ActivityInfo(int activityId, String activityClassName, Intent intent) {
        this.activityId = activityId;
        this.activityClassName = activityClassName;
        this.intent = intent;
    }

    /**
     * The id is the activity's hashCode(). getCanonicalName() returns null for anonymous or local
     * classes, and equals tolerates that through Objects.equals.
     */
    public static ActivityInfo fromActivity(Activity activity) {
        return new ActivityInfo(
                activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityInfo)) {
            return false;
        }
        ActivityInfo activityInfo = (ActivityInfo) obj;
        return this.activityId == activityInfo.activityId
                && Objects.equals(this.activityClassName, activityInfo.activityClassName)
                && Objects.equals(this.intent, activityInfo.intent);
    }

    @Override
    public final int hashCode() {
        // Using only the id stays consistent with equals, because equal instances always share an
        // id.
        return this.activityId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here must be closed with its start position after the last field.
        // Fields are keyed 1 to 3, and field 1 declares a 4-byte size before the raw int, so keep
        // keys and order together.
        int headerStart = Equality.beginObjectHeader(parcel, 20293);
        Equality.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.activityId);
        Equality.writeString(parcel, 2, this.activityClassName);
        Equality.writeParcelable(parcel, 3, this.intent, flags);
        Equality.finishObjectHeader(parcel, headerStart);
    }
}
