/*
 * Interface for a named signature owned by a Declaration, whose indexed entries are queried for
 * name, nested SignatureInfo, lists and nullability.
 */
package unnamed;

import java.util.List;

public interface SignatureInfo {
    Declaration getOwner();
    String getName();
    int getCount();
    String getNameAt(int index);
    SignatureInfo getArgumentAt(int index);
    List getArgumentsAt(int index);
    boolean isNullableAt(int index);
    int indexOfName(String name);
    boolean isNullable();
    boolean isInline();
    List getAnnotations();
}
