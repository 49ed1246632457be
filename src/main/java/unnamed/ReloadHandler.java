/*
 * A BiFunction for CompletableFuture.handle, run after a sync started from the widget.
 */
package unnamed;

import android.content.Context;

import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.util.function.BiFunction;

/**
 * Outcome of a sync started by the widget's reload button (or a collapse click with no model
 * loaded): hides the progress, shows a load failure as a toast (the sync's own listener shows the
 * server's message), and refreshes the lists.
 */
public final class ReloadHandler implements BiFunction {
    public final MyTaskAppWidgetProvider provider;
    public final Context context;

    public ReloadHandler(MyTaskAppWidgetProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public Object apply(Object result, Object error) {
        Throwable th = (Throwable) error;
        // Loading is turned off first, on success and on failure alike.
        MyTaskAppWidgetProvider.setLoading(context, false);
        if (th != null) {
            // Only the root cause's message is shown; showHtmlToast parses it as HTML.
            MyTaskUIModel.showHtmlToast(context, AppUtils.getRootCause(th).getMessage());
        }
        // The lists refresh in both cases, so a failed sync still updates the widgets.
        MyTaskWidgetViewsFactory.refreshWidgets(context);
        // Returning null lets the future from handle complete normally with null.
        return null;
    }
}
