/*
 * Adds no members to Lifecycle, serving only as a distinct type for implementers.
 */
package unnamed;

public interface Restartable extends Lifecycle {}
