/*
 * One object serves as server-message listener, refresh listener and Runnable for a ShareActivity;
 * index picks what refresh does: 0 and any unknown index clear the sending flag, 1 shows a
 * translated notice in a bar, and 2 finishes the activity and removes its task, while run just
 * calls refresh.
 */
package unnamed;

import io.zaldatro.app.activity.ShareActivity;

import java.util.Collections;

public final class ShareCallbacks implements ServerMessageListener, RefreshListener, Runnable {

    public final int index;
    public final ShareActivity activity;

    public ShareCallbacks(ShareActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        // A message that arrives while a bar is showing is dropped, not queued.
        if (!BarController.isShowing) {
            ShareCallback callback = new ShareCallback(1, null);
            BarController.show(activity, message, callback);
        }
    }

    // as a bar's dismiss callback
    @Override
    public void run() {
        refresh();
    }

    @Override
    public void refresh() {
        ShareActivity activity = this.activity;

        switch (this.index) {
            case 0:
                activity.setSending(false);
                return;
            case 1:
                String message = MessageTranslations.getMessage(16, Collections.EMPTY_MAP);
                ShareCallback callback = new ShareCallback(0, activity);
                BarController.show(activity, message, new ShareCallback(1, callback));
                return;
            case 2:
                activity.finishAndRemoveTask();
                return;
            default:
                activity.setSending(false);
        }
    }
}
