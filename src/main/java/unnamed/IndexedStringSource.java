/*
 * Source of string ranges addressed by int offsets or Anchor positions, with a style.
 */
package unnamed;

public interface IndexedStringSource extends BaseSource {
    String substring(int start, int end);

    String formatRange(Anchor start, Anchor end);

    Anchor getPrimary(int i);
    Anchor get(int i);

    SourceStyle getStyle();
}
