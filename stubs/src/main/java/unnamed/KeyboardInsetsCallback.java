// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.view.View;

/** When the keyboard has finished moving, the content's insets (and so its padding) are applied again. */
public final class KeyboardInsetsCallback {
    public final View view;

    public KeyboardInsetsCallback(View view) {
        this.view = view;
    }

    public void onEnd() {
        view.requestApplyInsets();
    }
}
