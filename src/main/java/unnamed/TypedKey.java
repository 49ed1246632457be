/*
 * Pairs a KeyType with a name as a value key. Two keys are equal when the other object is exactly
 * a TypedKey and each field matches, with two nulls counting as a match. hashCode combines the
 * same two fields, so equal keys hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class TypedKey {

    public final KeyType type;

    public final String name;

    public TypedKey(KeyType type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj != null && obj.getClass().equals(TypedKey.class)) {
                TypedKey typedKey = (TypedKey) obj;
                KeyType otherType = typedKey.type;
                KeyType ownType = this.type;
                if (ownType == otherType || (ownType != null && ownType.equals(otherType))) {
                    String otherName = typedKey.name;
                    String ownName = this.name;
                    if (ownName == otherName || (ownName != null && ownName.equals(otherName))) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, this.name});
    }

    @Override
    public final String toString() {
        // The text form comes from ObjectFormatter.DEFAULT with its flag off.
        return ObjectFormatter.DEFAULT.format(this, false);
    }
}
