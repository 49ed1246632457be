/*
 * A marker extension of StateComponent that adds no members.
 */
package unnamed;

public interface WrapperInterface extends StateComponent {
}
