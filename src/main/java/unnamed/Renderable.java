/*
 * A node of the parsed markdown tree.
 */
package unnamed;

/**
 * A parsed markdown node that appends itself, with its spans, to a SpannableRenderer.
 */
public interface Renderable {
    void render(SpannableRenderer renderer);
}
