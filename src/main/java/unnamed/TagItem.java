/*
 * Reads and writes a tag's name and colour index in the map form used for stored objects.
 */
package unnamed;

import java.util.Map;

/**
 * A tag ("otype": "Tag"): name and colour index into WidgetRenderer.tagColors.
 */
public final class TagItem extends DataObject {
    public String name;
    public int color;

    public TagItem(String oid) {
        super(oid);
    }

    @Override
    public void readFrom(Map map, Map objects) {
        this.name = (String) map.get("name");
        Number color = (Number) map.get("color");
        // A missing colour becomes index 0, the first entry of the colour table.
        this.color = color == null ? 0 : color.intValue();
    }

    @Override
    public void writeTo(Map map) {
        map.put("otype", "Tag");
        map.put("name", this.name);
        map.put("color", this.color);
    }
}
