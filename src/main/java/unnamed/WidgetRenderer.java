/*
 * Holds drawing and loading helpers together with static state for the whole process. imageCache
 * and pendingUrls are shared by every caller, and the icon typeface is loaded once and reused.
 * loadImage puts the URL into the pending set before the download starts, so callers can skip URLs
 * already in flight. BitmapCacheCallback, run on the main executor, takes over after the download.
 * renderIcon and toCircle return new bitmaps, while drawPlaceholder paints onto the caller's
 * bitmap.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Drawing helpers shared by the widget rows and the share screen: icon glyphs, dp, avatars, and
 * the image cache.
 */
public final class WidgetRenderer {
    public static final BitmapCache imageCache = new BitmapCache(50);
    /**
     * The shared set of URLs being downloaded; loadImage adds to whichever set it is given.
     */
    public static final HashSet<String> pendingUrls = new HashSet<>();
    /**
     * Both formats read the default locale once, when the class loads.
     */
    public static final DateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
    public static final DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

    // Tag colours by index: {text colour, background colour}.
    public static final List<Integer[]> tagColors = Arrays.asList(
            new Integer[]{0xFFFFFFFF, 0xFF9E9E9E},
            new Integer[]{0xFFFFFFFF, 0xFFE53935},
            new Integer[]{0xFFFFFFFF, 0xFFFB8C00},
            new Integer[]{0xFF000000, 0xFFFDD835},
            new Integer[]{0xFFFFFFFF, 0xFF43A047},
            new Integer[]{0xFFFFFFFF, 0xFF00ACC1},
            new Integer[]{0xFFFFFFFF, 0xFF1E88E5},
            new Integer[]{0xFFFFFFFF, 0xFF8E24AA},
            new Integer[]{0xFFFFFFFF, 0xFFD81B60},
            new Integer[]{0xFFFFFFFF, 0xFF6D4C41});

    /**
     * Created by iconFont on first use, then reused for every icon.
     */
    private static Typeface iconFont;

    private static Typeface iconFont(Context context) {
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/icons.ttf");
        }
        return iconFont;
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 24 dp at density 2.75 gives 66 px; Math.round rounds a half up, so 3 dp at
        // density 1.5 gives 4.5 and then 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Draws one glyph of the icon font, centred in a square of sizeDp. */
    public static Bitmap renderIcon(Context context, String glyph, int color, float sizeDp) {
        // At least 1 px, because createBitmap rejects a zero size. For example, 0.2 dp at density
        // 2 rounds to 0 and is raised to 1.
        int size = Math.max(1, Math.round(sizeDp * context.getResources().getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(iconFont(context));
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(glyph, 0, glyph.length(), bounds);
        // Centre alignment handles x. For y, the baseline moves down by minus the ink's centre, so
        // the ink sits in the middle. Example: size 66 with bounds top -50 and bottom 10 gives
        // exactCenterY -20 and a baseline at 33 + 20 = 53.
        new Canvas(bitmap).drawText(glyph, size / 2f, size / 2f - bounds.exactCenterY(), paint);
        return bitmap;
    }

    /** A row click: the list's template intent gets this one extra. */
    public static void setClickAction(RemoteViews views, int viewId, String value, String extraKey) {
        // Only the extra is set here; the list's pending-intent template supplies the action and
        // the target, and this intent is merged into it.
        Intent fillIn = new Intent();
        fillIn.putExtra(extraKey, value);
        views.setOnClickFillInIntent(viewId, fillIn);
    }

    /**
     * Downloads url in the background; BitmapCacheCallback then stores it and tells the listener
     * on the main thread.
     */
    public static void loadImage(Context context, Set pending, BitmapCache cache, String url, RefreshListener listener) {
        // The URL is marked pending before the download starts. This method never removes it; that
        // is left to BitmapCacheCallback, which gets the same set.
        pending.add(url);
        // supplyAsync without an executor runs on the common ForkJoinPool, so the network read
        // stays off the main thread.
        CompletableFuture.supplyAsync(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                // The wrapping lets the lambda throw; the handler then gets the failure as its
                // throwable, wrapped in a CompletionException. Data that cannot be decoded is no
                // error: decodeStream returns null and no throwable is passed.
                throw new RuntimeException(e);
            }
        }).handleAsync(new BitmapCacheCallback(pending, url, cache, listener), context.getMainExecutor());
    }

    /** Fills bitmap with a coloured circle and the name's initials. */
    public static Bitmap drawPlaceholder(Bitmap bitmap, int color, String name) {
        Canvas canvas = new Canvas(bitmap);
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The radius uses the shorter side, so the circle fits a bitmap that is not square.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        String initials = initials(name);
        paint.setColor(Color.WHITE);
        // The initials are 45% of the height, e.g. 18 px on a 40 px bitmap, and are centred
        // vertically the same way as renderIcon's glyph.
        paint.setTextSize(h * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(initials, 0, initials.length(), bounds);
        canvas.drawText(initials, w / 2f, h / 2f - bounds.exactCenterY(), paint);
        return bitmap;
    }

    private static String initials(String name) {
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            // Example: "  blue  sky day " gives "BS", since at most two parts contribute. A null
            // or blank name gives an empty string, and then only the circle is drawn.
            for (String part : name.trim().split("\\s+")) {
                if (!part.isEmpty() && sb.length() < 2) {
                    // Code points rather than chars, so a first letter outside the basic plane
                    // stays whole.
                    sb.appendCodePoint(Character.toUpperCase(part.codePointAt(0)));
                }
            }
        }
        return sb.toString();
    }

    /** The bitmap cropped to a circle. */
    public static Bitmap toCircle(Bitmap bitmap) {
        // A bitmap that is not square is cut from its top-left corner, because the shader maps
        // pixels one to one. A 100x60 input gives a 60x60 circle from its left part.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
