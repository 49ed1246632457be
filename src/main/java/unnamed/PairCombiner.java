package unnamed;

/**
 * Single-method contract that merges two strings into one; because it has one abstract method, a
 * lambda can implement it.
 */
public interface PairCombiner {
    String combine(String a, String b);
}
