/*
 * Holds a message default instance, an encoded info string and an object table, and decodes an int
 * flags value from the string's first chars for getSyntax.
 */
package unnamed;

public final class StructuredMessageInfo {

    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;
    public final ProtoMessage info;

    public StructuredMessageInfo(GeneratedProtoMessage defaultInstance, String info, Object[] objects) {
        this.info = defaultInstance;
        this.encodedInfo = info;
        this.objects = objects;
        int i = info.charAt(0);
        // Example: chars 0xE005 then 0x0002 give 5 | (2 << 13) = 16389; a first char below 0xD800
        // is the whole value.
        if (i < 0xD800) {
            this.flags = i;
        } else {
            // chars at or above 0xD800 carry 13 bits each; the first smaller char ends the value
            int result = i & 0x1fff;
            int j = 1;
            int shift = 13;
            while ((i = info.charAt(j++)) >= 0xD800) {
                result |= (i & 0x1fff) << shift;
                shift += 13;
            }
            this.flags = result | (i << shift);
        }
    }

    /**
     * Bit 0 gives 1 even if bit 2 is also set; otherwise bit 2 gives 3, and neither gives 2.
     */
    public final int getSyntax() {
        if ((this.flags & 1) != 0) {
            return 1;
        }
        if ((this.flags & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
