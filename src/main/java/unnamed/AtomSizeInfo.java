/*
 * Holds the type, declared size and minimum header size of an atom that is too small, and renders
 * them as a readable string. The no-argument constructor makes an instance that only has Object's
 * default text.
 */
package unnamed;

public final class AtomSizeInfo implements Reportable {
    public final int kind;
    public int atomType;
    public long size;
    public int minHeaderSize;

    public AtomSizeInfo(long j, int i, int i2) {
        // The constructor decides kind: it is 0 here and 1 in the no-argument constructor, and
        // only kind 0 gets the custom text.
        this.kind = 0;
        this.atomType = i;
        this.size = j;
        this.minHeaderSize = i2;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                String leafAtomTypeToString = AtomFormat.typeName(this.atomType);
                long j = this.size;
                StringBuilder sb = new StringBuilder("AtomSizeTooSmall{type=");
                sb.append(leafAtomTypeToString);
                sb.append(", size=");
                sb.append(j);
                sb.append(", minHeaderSize=");
                // Gives text like AtomSizeTooSmall{type=<name from AtomFormat>, size=4,
                // minHeaderSize=8}. The last number and the closing brace are passed to
                // StringHelpers.appendSuffix.
                return StringHelpers.appendSuffix(this.minHeaderSize, "}", sb);
            }
            default:
                return super.toString();
        }
    }

    public AtomSizeInfo() {
        this.kind = 1;
    }
}
