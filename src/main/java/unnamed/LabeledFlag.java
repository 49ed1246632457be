/*
 * Holds a label and a boolean flag; kind picks the string form.
 */
package unnamed;

public final class LabeledFlag {
    public final boolean flag;
    public final int kind;
    public final String label;

    /**
     * This constructor fixes kind at 1, so toString falls back to Object's form.
     */
    public LabeledFlag(String str, boolean z) {
        this.kind = 1;
        this.flag = z;
        this.label = str;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                String str = this.label;
                int length = String.valueOf(str).length();
                // For example, label x with flag true gives {x}true; a null label prints as
                // {null}.
                return new StringBuilder(length + 7).append("{").append(str).append("}").append(this.flag).toString();
            default:
                return super.toString();
        }
    }

    public LabeledFlag(int i, String str, boolean z) {
        this.kind = i;
        this.label = str;
        this.flag = z;
    }
}
