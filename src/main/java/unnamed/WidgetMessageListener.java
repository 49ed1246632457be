/*
 * Passes each result message unchanged to MyTaskUIModel.showHtmlToast, using the context given at
 * construction.
 */
package unnamed;

import android.content.Context;

/**
 * The widget process's message listener for server calls without their own hook: shows the
 * message as a toast.
 */
public final class WidgetMessageListener implements ServerMessageListener {
    public final Context context;

    public WidgetMessageListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(String message) {
        MyTaskUIModel.showHtmlToast(context, message);
    }
}
