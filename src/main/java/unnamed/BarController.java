/*
 * Builds each bar in code, adds it along the bottom of android.R.id.content, and keeps track of
 * the visible one in static fields. show removes the previous bar, adds the new one, and arms a
 * single dismiss runnable for both the tap and a main-looper timeout; the runnable's parent check
 * turns the second trigger into a no-op. show touches views, so it runs on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The in-app message bar: a TextView laid over the bottom of the activity's content. One bar shows
 * at a time; a new one replaces it. The bar goes after DURATION_MS or on a tap, and then runs
 * onDismissed.
 */
public final class BarController {
    public static final long DURATION_MS = 3000L;

    /**
     * True from show until the current bar is dismissed; the dismissal of a replaced bar leaves it
     * as it is.
     */
    public static boolean isShowing;
    /**
     * The bar shown last, or null once it has been dismissed.
     */
    private static TextView current;

    public static void show(Activity activity, String message, Runnable onDismissed) {
        // The replaced bar is removed directly, so its onDismissed never runs; its timer later
        // finds no parent and returns.
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView bar = new TextView(activity);
        bar.setText(message);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        // 16dp of padding on every side, converted to pixels for this screen.
        int pad = WidgetRenderer.dpToPx(activity, 16);
        bar.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(bar, params);
        current = bar;
        isShowing = true;
        Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                // only the first of timeout and tap dismisses; a replaced bar is gone already
                if (bar.getParent() == null) return;
                ((ViewGroup) bar.getParent()).removeView(bar);
                // A bar replaced by a newer one must not clear the newer bar's state.
                if (current == bar) {
                    current = null;
                    isShowing = false;
                }
                if (onDismissed != null) onDismissed.run();
            }
        };
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss.run();
            }
        });
        // The timer is never cancelled; a tap or a replacement before it fires makes it a no-op
        // through the parent check.
        new Handler(Looper.getMainLooper()).postDelayed(dismiss, DURATION_MS);
    }
}
