/*
 * Hands the window's current LayoutParams object to LayoutParamsUtil.update whenever apply is
 * called.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class WindowAttributesHelper extends WindowConfigurator {
    @Override
    public void apply(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        LayoutParamsUtil.update(attributes);
    }
}
