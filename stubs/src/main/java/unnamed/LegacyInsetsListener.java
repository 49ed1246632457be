// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Below API 30 there are no insets animations: the view applies the insets as it would. */
public final class LegacyInsetsListener implements View.OnApplyWindowInsetsListener {

    /**
     * Both arguments are ignored, so the callback's onEnd is never called here, whereas androidx's
     * WindowInsetsAnimationCompat emulates insets animations from API 21 and would call it.
     */
    public LegacyInsetsListener(View view, KeyboardInsetsCallback callback) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return v.onApplyWindowInsets(insets);
    }
}
