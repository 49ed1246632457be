// Stands in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, an AAR only): one registry for the whole
// process, started when the first activity starts and resumed when the first one resumes; pause and stop are
// sent 700 ms after the last activity pauses or stops, so a rotation or a switch between the app's own screens does
// not count as leaving.
package unnamed;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ProcessLifecycleHolder implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    public static final ProcessLifecycleHolder INSTANCE = new ProcessLifecycleHolder();
    public final LifecycleRegistry registry = new LifecycleRegistry(this) {
        @Override
        public void addObserver(LifecycleObserver observer) {
            attach();
            super.addObserver(observer);
        }
    };
    private Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int started;
    private int resumed;
    private boolean pauseSent = true;
    private boolean stopSent = true;
    private final Runnable delayedPauseRunnable = () -> {
        if (resumed == 0) { pauseSent = true; registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE); }
        if (started == 0 && pauseSent) { stopSent = true; registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP); }
    };

    /** androidx attaches it at process start through its startup provider; here on first use in an application
     *  (a test run makes a new application for each test). */
    private void attach() {
        Application current = ActivityThread.currentApplication();
        if (current == application) return;
        if (application != null) application.unregisterActivityLifecycleCallbacks(this);
        application = current;
        current.registerActivityLifecycleCallbacks(this);
        started = resumed = 0;
        pauseSent = stopSent = true;
        handler.removeCallbacks(delayedPauseRunnable);
        // ProcessLifecycleOwner attaches once per process, but here a new application resets the
        // counts and sends ON_STOP from STARTED or above, so RESUMED observers get ON_PAUSE first,
        // or ON_CREATE otherwise.
        registry.handleLifecycleEvent(registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                ? Lifecycle.Event.ON_STOP : Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public void onActivityStarted(Activity a) {
        // Counting here sends ON_START and ON_RESUME during the activity's own onStart and
        // onResume, whereas on API 29+ ProcessLifecycleOwner counts in the post-started and
        // post-resumed callbacks.
        if (++started == 1 && stopSent) { stopSent = false; registry.handleLifecycleEvent(Lifecycle.Event.ON_START); }
    }

    public void onActivityResumed(Activity a) {
        if (++resumed == 1) {
            if (pauseSent) { pauseSent = false; registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME); }
            else handler.removeCallbacks(delayedPauseRunnable);
        }
    }

    public void onActivityPaused(Activity a) {
        if (--resumed == 0) handler.postDelayed(delayedPauseRunnable, 700);
    }

    public void onActivityStopped(Activity a) {
        if (--started == 0 && pauseSent) { stopSent = true; registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP); }
    }

    public void onActivityCreated(Activity a, Bundle b) { }
    public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    public void onActivityDestroyed(Activity a) { }
}
