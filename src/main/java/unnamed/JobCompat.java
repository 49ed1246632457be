/*
 * Static helpers that each wrap one platform call with a fixed argument, so callers pass only the
 * values that vary.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.app.Notification;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bbflight.background_downloader.UIDTJobService;

public abstract class JobCompat {

    public static BroadcastOptions withShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static JobScheduler forWorkManagerNamespace(JobScheduler scheduler) {
        // Returns a scheduler that sees only jobs in WorkManager's system job scheduler namespace.
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // Passes no receiver permission; the bundle carries the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }

    public static void setJobNotification(UIDTJobService jobService, JobParameters parameters, int notificationId, Notification notification) {
        // Policy 0 detaches the notification when the job ends, leaving it shown.
        jobService.setNotification(parameters, notificationId, notification, 0);
    }

    public static void setJobNotificationAlt(UIDTJobService jobService, JobParameters parameters, int notificationId, Notification notification) {
        // Policy 1 removes the notification when the job ends.
        jobService.setNotification(parameters, notificationId, notification, 1);
    }
}
