/*
 * Renders one inline markdown element into the renderer by recursion. The children render first,
 * and then a single span for the tag is set over exactly the text they appended.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

/**
 * An inline element (em, strong, del, mark, code or a) over its child nodes. Rendering appends the
 * children and spans them with the tag's style.
 */
public final class MarkdownElement implements Renderable {
    public final String tag;
    public final ArrayList children;

    public MarkdownElement(String tag, ArrayList children) {
        this.tag = tag;
        this.children = children;
    }

    @Override
    public void render(SpannableRenderer renderer) {
        // current is saved and restored around the children, so each child sees its nearest
        // enclosing element and the renderer is left as it was found.
        MarkdownElement parent = renderer.current;
        renderer.current = this;
        // For example, with 5 characters already in the builder and children that append "bold",
        // the span covers 5 to 9.
        int start = renderer.builder.length();
        for (Object child : children) {
            ((Renderable) child).render(renderer);
        }
        renderer.current = parent;
        Object span;
        switch (tag) {
            case "em": span = new StyleSpan(Typeface.ITALIC); break;
            case "strong": span = new StyleSpan(Typeface.BOLD); break;
            case "del": span = new StrikethroughSpan(); break;
            case "mark": span = new BackgroundColorSpan(0x66ffeb3b); break;
            case "code": span = new TypefaceSpan("monospace"); break;
            // A widget's text is not clickable, so a link shows as underlined text.
            case "a": span = new UnderlineSpan(); break;
            // An unknown tag keeps its children's text and their spans but gets no span of its
            // own.
            default: return;
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span.
        renderer.builder.setSpan(span, start, renderer.builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
