/*
 * Joins three strings with plain Java concatenation.
 */
package unnamed;

public final class Texts {
    // Joins the three parts; a null part is written as "null".
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
