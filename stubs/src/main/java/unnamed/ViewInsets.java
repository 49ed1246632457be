// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.view.View;

import io.zaldatro.app.R;

/** ViewCompat.setOnApplyWindowInsetsListener: the listener is also kept in the view's tag. */
public final class ViewInsets {
    public static void setOnApplyListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setTag(R.id.tag_on_apply_window_listener, listener);
        view.setOnApplyWindowInsetsListener(listener);
    }
}
