/*
 * Declares an interface that adds no members to the one it extends.
 */
package unnamed;

public interface ExtendedCallback extends me1 {}
