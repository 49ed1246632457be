/*
 * A leaf of the parsed markdown tree that holds plain text.
 */
package unnamed;

/**
 * Text without markup, appended as it stands.
 */
public final class PlainTextNode implements Renderable {
    public final String text;

    public PlainTextNode(String text) {
        this.text = text;
    }

    @Override
    public void render(SpannableRenderer renderer) {
        // Appended with no span of its own.
        renderer.builder.append(text);
    }
}
