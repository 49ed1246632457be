/*
 * Abstract type whose subclasses decide, through isOpen, whether it is open.
 */
package unnamed;

public abstract class Gate { public abstract boolean isOpen(); }
