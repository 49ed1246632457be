// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * EdgeToEdgeBase: the content is laid out behind the bars, the bars get their style's colour, and
 * light bars get dark icons. Subclasses add what later SDK levels offer.
 */
public class InsetsHandler {

    @SuppressWarnings("deprecation")
    public void setUp(BarStyle statusStyle, BarStyle navStyle, Window window, View view, boolean statusDark, boolean navDark) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (!statusDark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (!navDark) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(flags);
        window.setStatusBarColor(statusStyle.scrim(statusDark));
        window.setNavigationBarColor(navStyle.scrim(navDark));
    }

    public void adjustWindow(Window window) {
    }
}
