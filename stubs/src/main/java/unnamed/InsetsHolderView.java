// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** An invisible child of the decor view that reruns the bar setup when the configuration changes. */
public final class InsetsHolderView extends View {
    public final Runnable setup;

    public InsetsHolderView(Runnable setup, Context context) {
        super(context);
        this.setup = setup;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setup.run();
    }
}
