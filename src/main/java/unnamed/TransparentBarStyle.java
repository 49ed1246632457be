/*
 * Makes the status and navigation bars transparent and lets the window's content draw behind them.
 * It then sets the bar appearance through a controller chosen by API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

public final class TransparentBarStyle extends WindowAttributesHelper {
    @Override
    public void applyStyle(ColorScheme colorScheme, ColorScheme overlayColorScheme, Window window, View decorView, boolean isLightStatusBar, boolean isLightNavigationBar) {
        Checks.setDecorFitsSystemWindows(window, false);
        // A colour value of zero is fully transparent, so both bars show the content drawn beneath
        // them.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        ViewGroup group = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        if (group != null) {
            for (int index = 0; index < group.getChildCount(); ++index) {
                View child = group.getChildAt(index);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }

                Object tag = child.getTag();
                // Looks among the decor's children for the first one whose tag is a four-element
                // list starting with a SwatchTag, and stops there.
                if (tag instanceof List && ((List<?>) tag).size() == 4 && ((List<?>) tag).get(0) instanceof SwatchTag) {
                    // the tagged list is only walked; nothing is applied to its items
                    for (Object item : (Iterable<?>) tag) {
                    }
                    break;
                }
            }
        }

        WindowHelper.prepareWindow(window);
        BarController barController;
        // Checked from newest to oldest: API 35 and above gets Api35BarController, 30 to 34 gets
        // Api30BarController, and older levels get LegacyBarController.
        if (Build.VERSION.SDK_INT >= 35) {
            barController = new Api35BarController(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            barController = new Api30BarController(window);
        } else {
            barController = new LegacyBarController(window);
        }

        // Both calls pass the negated argument, so isLightStatusBar true leads to
        // setLightStatusBar(false).
        barController.setLightStatusBar(!isLightStatusBar);
        barController.setLightNavigationBar(!isLightNavigationBar);
    }
}
