// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/** API 30: the window controller sets the layout and the bar appearance; cutouts on every edge. */
public class InsetsHandlerApi30 extends InsetsHandlerApi29 {
    @Override
    public void setUp(BarStyle statusStyle, BarStyle navStyle, Window window, View view, boolean statusDark, boolean navDark) {
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(statusStyle.scrim(statusDark));
        window.setNavigationBarColor(navStyle.scrim(navDark));
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(navStyle.scrim(navDark) == 0);
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            int light = (statusDark ? 0 : WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                    | (navDark ? 0 : WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            controller.setSystemBarsAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        }
    }

    @Override
    public void adjustWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(params);
    }
}
