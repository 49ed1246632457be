/*
 * Decides once, at class load, whether the device is an Amazon AFTM or AFTB model; isFireTv never
 * changes afterwards.
 */
package unnamed;

import android.os.Build;

public abstract class FireTvCheck {

    public static final boolean isFireTv;

    static {
        boolean mIsFireTv = false;

        if ("Amazon".equals(Build.MANUFACTURER)) {
            String model = Build.MODEL;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                mIsFireTv = true;

            }
        }

        isFireTv = mIsFireTv;

    }

}
