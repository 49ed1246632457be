/*
 * BaseConsumer subtype that declares no members of its own.
 */
package unnamed;

public interface WindowLayoutListener extends BaseConsumer {
}
