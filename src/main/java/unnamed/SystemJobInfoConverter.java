/*
 * Stores what is needed to build system job requests: a ComponentName for SystemJobService in the
 * app's package, the job id generator, and the allowCharging flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public static final String TAG = WorkLogger.tag("SystemJobInfoConverter");

    public final ComponentName componentName;
    public final boolean allowCharging;
    public final JobIdGenerator idGenerator;

    public SystemJobInfoConverter(Context context, JobIdGenerator idGenerator, boolean allowCharging) {
        this.idGenerator = idGenerator;
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
        this.allowCharging = allowCharging;
    }
}
