// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

/** API 30+: the platform's insets animation callback, handing the end of each animation on. */
public final class PlatformInsetsCallback extends WindowInsetsAnimation.Callback {
    public final KeyboardInsetsCallback callback;

    public PlatformInsetsCallback(KeyboardInsetsCallback callback) {
        super(DISPATCH_MODE_STOP);
        this.callback = callback;
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> running) {
        return insets;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        callback.onEnd();
    }
}
