// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/** Applies the two bar styles for the current night mode (again on each configuration change). */
public final class InsetsSetupTask implements Runnable {
    public final InsetsHandler handler;
    public final BarStyle statusStyle;
    public final BarStyle navStyle;
    public final Activity activity;
    public final View decorView;
    public final int kind;

    public InsetsSetupTask(InsetsHandler handler, BarStyle statusStyle, BarStyle navStyle, Activity activity, View decorView, int kind) {
        this.handler = handler;
        this.statusStyle = statusStyle;
        this.navStyle = navStyle;
        this.activity = activity;
        this.decorView = decorView;
        this.kind = kind;
    }

    @Override
    public void run() {
        Resources resources = decorView.getResources();
        handler.setUp(statusStyle, navStyle, activity.getWindow(), decorView,
                statusStyle.detectDarkMode.invoke(resources), navStyle.detectDarkMode.invoke(resources));
    }
}
