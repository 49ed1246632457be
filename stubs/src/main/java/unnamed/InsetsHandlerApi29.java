// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.view.View;
import android.view.Window;

/** API 29: no system contrast scrim over transparent bars. */
public class InsetsHandlerApi29 extends InsetsHandlerApi28 {
    @Override
    public void setUp(BarStyle statusStyle, BarStyle navStyle, Window window, View view, boolean statusDark, boolean navDark) {
        super.setUp(statusStyle, navStyle, window, view, statusDark, navDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(navStyle.scrim(navDark) == 0);
    }
}
