/*
 * A refresh callback that shows translated message 16 as a toast through
 * MyTaskUIModel.showHtmlToast and the stored context; it reloads nothing itself.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;

/**
 * The widget process's session listener: when the server says the session is no longer valid,
 * the user is asked to log in to the app (message 16).
 */
public final class WidgetSessionListener implements RefreshListener {
    public final Context context;

    public WidgetSessionListener(Context context) {
        this.context = context;
    }

    @Override
    public void refresh() {
        MyTaskUIModel.showHtmlToast(context, MessageTranslations.getMessage(16, Collections.EMPTY_MAP));
    }
}
