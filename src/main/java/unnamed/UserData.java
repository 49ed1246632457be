/*
 * Reads and writes a user's name, colour and image URL in the map form used for stored objects,
 * and gives a user its identity by oid alone. Because equals and hashCode both use only the oid,
 * two UserData objects read separately for the same user match in List.contains and in hash sets.
 */
package unnamed;

import java.util.Map;

/**
 * A user ("otype": "User"): name, avatar colour (ARGB) and image URL. Users are equal by oid, so
 * a list of assignees can be asked whether it holds the signed-in user.
 */
public final class UserData extends DataObject {
    public String name;
    public int color;
    public String imageUrl;

    public UserData(String oid) {
        super(oid);
    }

    @Override
    public void readFrom(Map map, Map objects) {
        this.name = (String) map.get("name");
        Number color = (Number) map.get("color");
        // A missing colour reads as 0.
        this.color = color == null ? 0 : color.intValue();
        this.imageUrl = (String) map.get("imageUrl");
    }

    @Override
    public void writeTo(Map map) {
        map.put("otype", "User");
        map.put("name", this.name);
        map.put("color", this.color);
        map.put("imageUrl", this.imageUrl);
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals also makes two null oids equal.
        return o instanceof UserData && java.util.Objects.equals(((UserData) o).oid, this.oid);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.oid);
    }
}
