/*
 * The shared output of a markdown render: nodes append to builder in the order they render.
 */
package unnamed;

import android.text.SpannableStringBuilder;

/**
 * Collects rendered markdown nodes into one styled string.
 */
public final class SpannableRenderer {
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    // The element whose children are being rendered; the top level is root (no element).
    public MarkdownElement root;
    public MarkdownElement current;
}
