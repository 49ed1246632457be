/*
 * Robolectric tests for AppUtils.parseMarkdown, which turns bold, italic and strikethrough markers
 * in a task title into spans and strips the markers from the text. A marker without a closing
 * partner stays literal text and adds no span.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsMarkdownTest {

    /**
     * Returns the text a span covers, so each span's range is checked, not only its presence.
     */
    private static String spanned(SpannableStringBuilder text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void taskTitleMarkersBecomeSpans() {
        SpannableStringBuilder title = AppUtils.parseMarkdown("Fix **login** and *docs* ~~old~~");
        assertEquals("Fix login and docs old", title.toString());
        StyleSpan[] styles = title.getSpans(0, title.length(), StyleSpan.class);
        assertEquals(2, styles.length);
        for (StyleSpan style : styles) {
            // getSpans order is not relied on. Each StyleSpan is matched by style: the bold span
            // covers login and the other covers docs.
            assertEquals(style.getStyle() == Typeface.BOLD ? "login" : "docs", spanned(title, style));
        }
        StrikethroughSpan[] struck = title.getSpans(0, title.length(), StrikethroughSpan.class);
        assertEquals(1, struck.length);
        assertEquals("old", spanned(title, struck[0]));
    }

    @Test
    public void unclosedMarkerStaysText() {
        SpannableStringBuilder title = AppUtils.parseMarkdown("Ship **v2 and ==notes");
        assertEquals("Ship **v2 and ==notes", title.toString());
        // Object.class matches every span type, so no span of any kind was added.
        assertEquals(0, title.getSpans(0, title.length(), Object.class).length);
    }
}
