/*
 * A Runnable, chosen by kind, for what happens when a message bar closes.
 */
package unnamed;

import android.app.Activity;

/**
 * Runs when a message bar goes away. kind 0 finishes the activity given as target; kind 1 runs the
 * Runnable given as target, if any.
 */
public final class ShareCallback implements Runnable {
    public final int kind;
    public final Object target;

    public ShareCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Activity) target).finish();
                return;
            default:
                // Every kind other than 0 comes here; a null target does nothing.
                if (target != null) {
                    ((Runnable) target).run();
                }
        }
    }
}
